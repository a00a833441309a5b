// Stands in for the app's HTTP API server: a JSON answer with its envelope.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * A JSON answer. The envelope carries the result code twice, as "code" and as "status"
 * (the callers read one or the other), and "msg"; the answer's own fields sit beside it at
 * the top level. A field put under "code", "status" or "msg" replaces the envelope's.
 */
final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject json = new JsonObject();

    private Reply(String code, String msg) {
        json.addProperty("code", code);
        json.addProperty("status", code);
        json.addProperty("msg", msg);
    }

    static Reply code(String code, String msg) {
        return new Reply(code, msg);
    }

    static Reply ok() {
        return new Reply("0", "成功");
    }

    /** Puts a value (string, number, list, map or plain object) as a top-level field. */
    Reply put(String key, Object value) {
        json.add(key, GSON.toJsonTree(value));
        return this;
    }

    @Override
    public String toString() {
        return GSON.toJson(json);
    }
}
