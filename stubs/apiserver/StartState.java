// Stands in for the app's HTTP API server: the start path's state (heartbeats, chats, notice).
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reach it as {@code store.area(StartState.class)}. */
public final class StartState {
    private final Map<String, Integer> pings = new LinkedHashMap<>();
    private final Map<String, Integer> chats = new LinkedHashMap<>();
    private final Map<String, String[]> reports = new LinkedHashMap<>();
    private String topMessage = "";

    synchronized void ping(String uid) {
        pings.merge(uid, 1, Integer::sum);
    }

    /** How many heartbeats the user has sent. */
    public synchronized int pings(String uid) {
        return pings.getOrDefault(uid, 0);
    }

    synchronized void beginChat(String uid, String user) {
        chats.merge(uid + ">" + user, 1, Integer::sum);
    }

    /** How often the pharmacist has taken up a chat with that user. */
    public synchronized int chatsBegun(String uid, String user) {
        return chats.getOrDefault(uid + ">" + user, 0);
    }

    synchronized void report(String msgId, String from, String to, String type, String body) {
        reports.putIfAbsent(msgId, new String[] {from, to, type, body});
    }

    /** The reported message with that IM id as {from, to, type, body}, or null. */
    public synchronized String[] report(String msgId) {
        return reports.get(msgId);
    }

    /** Sets the notice shown above the conversation list ("" for none). */
    public synchronized void setTopMessage(String text) {
        topMessage = text;
    }

    synchronized String topMessage() {
        return topMessage;
    }
}
