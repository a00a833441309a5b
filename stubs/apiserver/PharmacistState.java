// Stands in for the app's HTTP API server: the pharmacists, their followers, comments, questions and fan groups.
package apiserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pharmacist directory (accounts listed in the order they were added; their profile fields
 * live in {@link Users.Account#profile}: realName, avatar, province, city, sections joined by
 * "、", skill, signature, storeId, storeName, chemistLicense, serviceNum, levelType, levelName),
 * who follows whom since when (a pharmacist's followers are the fans), users' comments with a
 * rank out of 10 and the catalogue's comment tags, answered questions, reports, and each
 * pharmacist's fan groups. Reach it as {@code store.area(PharmacistState.class)}.
 */
public final class PharmacistState {
    private final List<String> listed = new ArrayList<>();
    private final Map<String, LinkedHashMap<String, LocalDateTime>> follows = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Inquiry> inquiries = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    private int lastId;

    static final class Comment {
        final String id, pharmacist, user, content;
        final int rank;
        final List<String> tagIds;
        final LocalDateTime time;

        Comment(String id, String pharmacist, String user, int rank, String content, List<String> tagIds, LocalDateTime time) {
            this.id = id;
            this.pharmacist = pharmacist;
            this.user = user;
            this.rank = rank;
            this.content = content;
            this.tagIds = tagIds;
            this.time = time;
        }
    }

    static final class Inquiry {
        final String id, pharmacist, title, answer;
        final int rank;
        final LocalDateTime time;

        Inquiry(String id, String pharmacist, String title, String answer, int rank, LocalDateTime time) {
            this.id = id;
            this.pharmacist = pharmacist;
            this.title = title;
            this.answer = answer;
            this.rank = rank;
            this.time = time;
        }
    }

    static final class Group {
        final String id, owner, name, type;
        final List<String> members;

        Group(String id, String owner, String name, String type, List<String> members) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.type = type;
            this.members = members;
        }
    }

    /** A new account listed in the directory; its password is "pw". */
    public synchronized Users.Account addPharmacist(Users users, String phone, String name, String province, String city, String sections) {
        Users.Account account = users.add(phone, "pw");
        account.profile.put("realName", name);
        account.profile.put("province", province);
        account.profile.put("city", city);
        account.profile.put("sections", sections);
        listed.add(account.uid);
        return account;
    }

    synchronized List<String> listed() {
        return new ArrayList<>(listed);
    }

    /** The user follows the pharmacist from that time on; false when already following. */
    public synchronized boolean follow(String pharmacist, String user, LocalDateTime since) {
        return follows.computeIfAbsent(pharmacist, k -> new LinkedHashMap<>()).putIfAbsent(user, since) == null;
    }

    synchronized boolean unfollow(String pharmacist, String user) {
        Map<String, LocalDateTime> fans = follows.get(pharmacist);
        return fans != null && fans.remove(user) != null;
    }

    /** The pharmacist's followers and since when, oldest first. */
    synchronized Map<String, LocalDateTime> fans(String pharmacist) {
        return new LinkedHashMap<>(follows.getOrDefault(pharmacist, new LinkedHashMap<>()));
    }

    public synchronized void addComment(String pharmacist, String user, int rank, String content, LocalDateTime time, String... tagIds) {
        comments.add(new Comment(String.valueOf(++lastId), pharmacist, user, rank, content, List.of(tagIds), time));
    }

    /** The pharmacist's comments, newest first. */
    synchronized List<Comment> comments(String pharmacist) {
        List<Comment> found = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.pharmacist.equals(pharmacist)) {
                found.add(0, comment);
            }
        }
        return found;
    }

    public synchronized void addInquiry(String pharmacist, String title, String answer, int rank, LocalDateTime time) {
        inquiries.add(new Inquiry(String.valueOf(++lastId), pharmacist, title, answer, rank, time));
    }

    /** The questions the pharmacist answered, newest first. */
    synchronized List<Inquiry> inquiries(String pharmacist) {
        List<Inquiry> found = new ArrayList<>();
        for (Inquiry inquiry : inquiries) {
            if (inquiry.pharmacist.equals(pharmacist)) {
                found.add(0, inquiry);
            }
        }
        return found;
    }

    /** Records a report; false when this user already reported this pharmacist. */
    public synchronized boolean report(String pharmacist, String user, String type) {
        for (String report : reports) {
            if (report.startsWith(pharmacist + "/" + user + "/")) {
                return false;
            }
        }
        return reports.add(pharmacist + "/" + user + "/" + type);
    }

    /** The reports made, each "pharmacist/user/type". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** A fan group of the owner with those members; returns its id. */
    public synchronized String addGroup(String owner, String name, String type, String... members) {
        Group group = new Group(String.valueOf(++lastId), owner, name, type, new ArrayList<>(List.of(members)));
        groups.add(group);
        return group.id;
    }

    synchronized List<Group> groups(String owner) {
        List<Group> found = new ArrayList<>();
        for (Group group : groups) {
            if (group.owner.equals(owner)) {
                found.add(group);
            }
        }
        return found;
    }
}
