// Stands in for the app's HTTP API server: the pharmacist sign-up state of each account.
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per uid: the sign-up status ("0" never applied, "1" submitted, "2" under review, "3" rejected,
 * "4" approved, "5"/"7" training, "6" training failed, "8" exam, "9" exam failed) with its
 * reason, whether a hot-pharmacist application was made, and the review of the last profile
 * change ("3" none, "0" pending, "1" passed, "2" rejected). Stores added here come after the
 * catalogue's stores. The profile fields themselves live in {@link Users.Account#profile}.
 * Reach it as {@code store.area(Signup.class)}.
 */
public final class Signup {
    private final Map<String, String[]> statuses = new HashMap<>();
    private final Map<String, String[]> reviews = new HashMap<>();
    private final List<String> hot = new ArrayList<>();
    private final List<Map<String, Object>> stores = new ArrayList<>();

    /** The sign-up status and reason of the account ({"0", ""} when it never applied). */
    public synchronized String[] status(String uid) {
        return statuses.getOrDefault(uid, new String[] {"0", ""});
    }

    public synchronized void setStatus(String uid, String status, String reason) {
        statuses.put(uid, new String[] {status, reason});
    }

    /** The review of the last profile change and its reason ({"3", ""} when nothing was sent). */
    public synchronized String[] review(String uid) {
        return reviews.getOrDefault(uid, new String[] {"3", ""});
    }

    public synchronized void setReview(String uid, String status, String reason) {
        reviews.put(uid, new String[] {status, reason});
    }

    public synchronized boolean isHot(String uid) {
        return hot.contains(uid);
    }

    /** Records a hot-pharmacist application; false when the account had already applied. */
    synchronized boolean applyHot(String uid) {
        if (hot.contains(uid)) {
            return false;
        }
        return hot.add(uid);
    }

    /** A store beside the catalogue's, found by search and by distance. */
    public synchronized void addStore(String storeId, String storeName, double lat, double lng) {
        Map<String, Object> store = new HashMap<>();
        store.put("storeId", storeId);
        store.put("storeName", storeName);
        store.put("lat", lat);
        store.put("lng", lng);
        stores.add(store);
    }

    synchronized List<Map<String, Object>> addedStores() {
        return new ArrayList<>(stores);
    }
}
