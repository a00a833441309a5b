package cn.teltanex.chemist.pubblico.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answers: a JSON object with the result code under "code" and again under
 * "status" ("0" = success, other codes per request), "msg" a message for the user, and the
 * request's own keys beside them ("data" or named objects). Entities are read with Gson; a text
 * that does not fit gives null.
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	private static JsonObject toObject(String json) {
		try {
			JsonElement element = JsonParser.parseString(json);
			return element.isJsonObject() ? element.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The value under key as text, "" when the answer or the key is missing. */
	private static String text(String json, String key) {
		JsonObject object = toObject(json);
		JsonElement value = object == null ? null : object.get(key);
		if (value == null || value.isJsonNull()) {
			return "";
		}
		return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
	}

	/** The result code. */
	public static String getCode(String json) {
		return text(json, "code");
	}

	public static String getResultCode(String json) {
		return getCode(json);
	}

	public static String extractCode(String json) {
		return getCode(json);
	}

	public static String getErrno(String json) {
		return getCode(json);
	}

	/** The result code under its other name, "status" (an answer may put its own object there instead). */
	public static String getStatus(String json) {
		return text(json, "status");
	}

	public static boolean isSuccess(String json) {
		return "0".equals(getCode(json));
	}

	public static boolean isSuccessful(String json) {
		return isSuccess(json);
	}

	public static boolean isValid(String json) {
		return isSuccess(json);
	}

	public static boolean isValidJson(String json) {
		return isSuccess(json);
	}

	/** True when the text is a JSON object, whatever its status. */
	public static boolean isJson(String json) {
		return toObject(json) != null;
	}

	public static String getMessage(String json) {
		return text(json, "msg");
	}

	public static String getErrorMessage(String json) {
		return getMessage(json);
	}

	public static JSONObject getData(JSONObject json) throws JSONException {
		return json.getJSONObject("data");
	}

	public static JSONObject extractData(JSONObject json) throws JSONException {
		return getData(json);
	}

	/** The whole answer as an entity. */
	public static <T> T parse(String json, Class<T> type) {
		try {
			return GSON.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return parse(json, type);
	}

	public static <T> T parseJson(String json, Class<T> type) {
		return parse(json, type);
	}

	public static <T> T parseObject(String json, Class<T> type) {
		return parse(json, type);
	}

	public static <T> T parseEntity(String json, Class<T> type) {
		return parse(json, type);
	}

	/** The object under key in the answer as an entity. */
	public static <T> T parse(String json, Class<T> type, String key) {
		JsonObject object = toObject(json);
		try {
			return object == null ? null : GSON.fromJson(object.get(key), type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> T parseObject(String json, Class<T> type, String key) {
		return parse(json, type, key);
	}

	public static <T> T parseByKey(String json, Class<T> type, String key) {
		return parse(json, type, key);
	}

	public static <T> T parseObjectByKey(String json, Class<T> type, String key) {
		return parse(json, type, key);
	}
}
