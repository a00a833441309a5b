// Stands in for the app's HTTP API server: favourites, red-point marks and chat connection state.
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shared pubblico state, reached as {@code store.area(PubblicoState.class)}: each user's
 * favourites (an article is kept under its data type, a typed favourite under its type, e.g.
 * "symptom"), red-point marks other areas raise (type "1" action, "2" post, "3" fan) and the chat
 * connection each user last reported.
 */
public final class PubblicoState {
    private final Set<String> favourites = new HashSet<>();
    private final Map<String, int[]> marks = new HashMap<>();
    private final Map<String, String> imStatus = new HashMap<>();

    private static String key(String uid, String kind, String dataId) {
        return uid + "|" + kind + "|" + dataId;
    }

    /** False when it was already a favourite. */
    public synchronized boolean addFavourite(String uid, String kind, String dataId) {
        return favourites.add(key(uid, kind, dataId));
    }

    /** False when it was not a favourite. */
    synchronized boolean cancelFavourite(String uid, String kind, String dataId) {
        return favourites.remove(key(uid, kind, dataId));
    }

    public synchronized boolean isFavourite(String uid, String kind, String dataId) {
        return favourites.contains(key(uid, kind, dataId));
    }

    /** One more new item of the type ("1", "2" or "3") for the user's red points. */
    public synchronized void raiseMark(String uid, String type, int count) {
        int[] counts = marks.computeIfAbsent(uid, u -> new int[3]);
        counts[Integer.parseInt(type) - 1] += count;
    }

    /** The user's marks since the last time they were read; reading clears them. */
    synchronized List<Map<String, String>> takeMarks(String uid) {
        int[] counts = marks.remove(uid);
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int count = counts == null ? 0 : counts[i];
            Map<String, String> mark = new LinkedHashMap<>();
            mark.put("type", String.valueOf(i + 1));
            mark.put("show", count > 0 ? "1" : "0");
            mark.put("num", String.valueOf(count));
            list.add(mark);
        }
        return list;
    }

    synchronized void setImStatus(String uid, String status) {
        imStatus.put(uid, status);
    }

    /** "1" connected, "2" disconnected, null when the user never reported. */
    public synchronized String imStatus(String uid) {
        return imStatus.get(uid);
    }
}
