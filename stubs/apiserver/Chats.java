// Stands in for the app's HTTP API server: the state of the message tab and chat.
package apiserver;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The message tab's state: the notice over the conversation list, the pharmacists accepting
 * consultations, each pharmacist's quick-reply phrases and the tags pharmacists gave their
 * contacts. Reach it as {@code store.area(Chats.class)}.
 */
public final class Chats {
    private String noticeInfo = "";
    private String noticeUrl = "";
    /** Pharmacists accepting consultations, in the order they went online. */
    private final Set<String> online = new LinkedHashSet<>();
    /** Phrases by owner: wid → {wid, title, words}. */
    private final Map<String, Map<String, Map<String, String>>> phrases = new LinkedHashMap<>();
    private int lastWid;
    /** Tags a contact was given: contact uid → tag name → date given. */
    private final Map<String, Map<String, String>> tagsOf = new LinkedHashMap<>();
    /** Tag names pharmacists made beyond the catalogue's. */
    private final Set<String> madeTags = new LinkedHashSet<>();

    /** The notice over the conversation list; a blank info shows none. */
    public synchronized void setNotice(String info, String url) {
        noticeInfo = info;
        noticeUrl = url;
    }

    synchronized Map<String, String> notice() {
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("info", noticeInfo);
        notice.put("url", noticeUrl);
        return notice;
    }

    public synchronized void setOnline(String uid, boolean on) {
        if (on) {
            online.add(uid);
        } else {
            online.remove(uid);
        }
    }

    public synchronized boolean isOnline(String uid) {
        return online.contains(uid);
    }

    /** The first pharmacist accepting consultations other than uid, or null. */
    synchronized String recommend(String uid) {
        for (String candidate : online) {
            if (!candidate.equals(uid)) {
                return candidate;
            }
        }
        return null;
    }

    synchronized List<Map<String, String>> phrases(String uid) {
        Map<String, Map<String, String>> own = phrases.get(uid);
        return own == null ? new ArrayList<>() : new ArrayList<>(own.values());
    }

    /** Adds a phrase; returns its wid. */
    public synchronized String addPhrase(String uid, String title, String words) {
        String wid = String.valueOf(++lastWid);
        Map<String, String> phrase = new LinkedHashMap<>();
        phrase.put("wid", wid);
        phrase.put("title", title);
        phrase.put("words", words);
        phrases.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(wid, phrase);
        return wid;
    }

    /** Changes the owner's phrase; false when the owner has no phrase of that wid. */
    synchronized boolean updatePhrase(String uid, String wid, String title, String words) {
        Map<String, String> phrase = phrases.getOrDefault(uid, Map.of()).get(wid);
        if (phrase == null) {
            return false;
        }
        phrase.put("title", title);
        phrase.put("words", words);
        return true;
    }

    synchronized boolean deletePhrase(String uid, String wid) {
        Map<String, Map<String, String>> own = phrases.get(uid);
        return own != null && own.remove(wid) != null;
    }

    /** Tag names containing the keyword: the catalogue's, then those pharmacists made. */
    synchronized List<String> searchTags(Store store, String keyword) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement tag : store.catalogue("tags")) {
            names.add(tag.getAsString());
        }
        names.addAll(madeTags);
        List<String> found = new ArrayList<>();
        for (String name : names) {
            if (name.contains(keyword)) {
                found.add(name);
            }
        }
        return found;
    }

    /** Sets the contact's tags to these names, keeping the date of those it had already. */
    public synchronized void setTags(String contact, List<String> names) {
        Map<String, String> old = tagsOf.getOrDefault(contact, Map.of());
        Map<String, String> now = new LinkedHashMap<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String name : names) {
            now.put(name, old.getOrDefault(name, today));
            madeTags.add(name);
        }
        tagsOf.put(contact, now);
    }

    /** The contact's tags: name → date given. */
    public synchronized Map<String, String> tagsOf(String contact) {
        return new LinkedHashMap<>(tagsOf.getOrDefault(contact, Map.of()));
    }
}
