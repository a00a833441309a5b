// Stands in for the app's HTTP API server: the community's posts, comments, favourites, reports and block lists.
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The community kept in memory. Reach it as {@code store.area(CommunityState.class)}; tests put
 * posts and comments in through {@link #addPost} and {@link #addComment}. Tags come from the
 * catalogue's "communityTags".
 */
public final class CommunityState {
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, Set<String>> blocked = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final Set<String> muted = new LinkedHashSet<>();
    private final Set<String> unapproved = new LinkedHashSet<>();
    private int lastId;
    private long clock = System.currentTimeMillis();

    public static final class Post {
        public final String feedId;
        public final String uid;
        public final String tagId;
        public final String content;
        public final List<String> urls;
        final String time;
        /** Order of the post's last activity (the post or its newest comment). */
        long active;
        public volatile boolean essence;
        public volatile boolean recommend;
        public volatile boolean deleted;
        public final Set<String> favourites = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();

        Post(String feedId, String uid, String tagId, String content, List<String> urls, String time) {
            this.feedId = feedId;
            this.uid = uid;
            this.tagId = tagId;
            this.content = content;
            this.urls = urls;
            this.time = time;
        }
    }

    public static final class Comment {
        public final String commentId;
        public final Post post;
        public final String uid;
        /** The author of the comment answered, "" for a comment on the post. */
        public final String toUid;
        public final String content;
        final String time;
        /** Seen by the post's author (weibo/myFeedListS) / by toUid (weibo/myCommentFeedListS). */
        boolean seenByAuthor;
        boolean seenByAnswered;

        Comment(String commentId, Post post, String uid, String toUid, String content, String time) {
            this.commentId = commentId;
            this.post = post;
            this.uid = uid;
            this.toUid = toUid;
            this.content = content;
            this.time = time;
        }
    }

    public static final class Report {
        public final String uid;
        public final String feedId;
        public final String authorUid;
        public final String content;

        Report(String uid, String feedId, String authorUid, String content) {
            this.uid = uid;
            this.feedId = feedId;
            this.authorUid = authorUid;
            this.content = content;
        }
    }

    /** Empties the community: no posts, block lists, reports or barriers. */
    public synchronized void clear() {
        posts.clear();
        blocked.clear();
        reports.clear();
        muted.clear();
        unapproved.clear();
    }

    /** A new post, newest first in every list. */
    public synchronized Post addPost(String uid, String tagId, String content, String... urls) {
        Post post = new Post(String.valueOf(++lastId), uid, tagId, content, new ArrayList<>(List.of(urls)), now());
        post.active = lastId;
        posts.add(0, post);
        return post;
    }

    /** A comment on the post, or a reply to the comment answered (null for none). */
    public synchronized Comment addComment(Post post, String uid, Comment answered, String content) {
        Comment comment = new Comment(String.valueOf(++lastId), post, uid, answered == null ? "" : answered.uid, content, now());
        post.comments.add(comment);
        post.active = lastId;
        return comment;
    }

    public synchronized Post post(String feedId) {
        for (Post post : posts) {
            if (post.feedId.equals(feedId) && !post.deleted) {
                return post;
            }
        }
        return null;
    }

    synchronized Comment comment(String commentId) {
        for (Post post : posts) {
            for (Comment comment : post.comments) {
                if (comment.commentId.equals(commentId)) {
                    return comment;
                }
            }
        }
        return null;
    }

    synchronized boolean removeComment(String commentId) {
        Comment comment = comment(commentId);
        return comment != null && comment.post.comments.remove(comment);
    }

    /** Posts not deleted, newest first, without those of authors the user blocked. */
    public synchronized List<Post> visiblePosts(String uid) {
        List<Post> visible = new ArrayList<>();
        for (Post post : posts) {
            if (!post.deleted && !blocked(uid).contains(post.uid)) {
                visible.add(post);
            }
        }
        return visible;
    }

    /** Every comment (not deleted with its post), newest first. */
    synchronized List<Comment> comments() {
        List<Comment> all = new ArrayList<>();
        for (Post post : posts) {
            if (!post.deleted) {
                all.addAll(post.comments);
            }
        }
        all.sort((a, b) -> Integer.compare(Integer.parseInt(b.commentId), Integer.parseInt(a.commentId)));
        return all;
    }

    /** The users the user blocked, in the order blocked. */
    public synchronized Set<String> blocked(String uid) {
        return blocked.computeIfAbsent(uid == null ? "" : uid, k -> new LinkedHashSet<>());
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void report(Report report) {
        reports.add(report);
    }

    /** The user may not post or comment (answer code "19"). */
    public synchronized void mute(String uid) {
        muted.add(uid);
    }

    /** The user has not passed the exam and review yet (answer code "8"). */
    public synchronized void holdForReview(String uid) {
        unapproved.add(uid);
    }

    /** Lifts both barriers. */
    public synchronized void allow(String uid) {
        muted.remove(uid);
        unapproved.remove(uid);
    }

    /** "19" muted, "8" not yet approved, or null when the user may write. */
    synchronized String writeBarrier(String uid) {
        return muted.contains(uid) ? "19" : unapproved.contains(uid) ? "8" : null;
    }

    /** Each post and comment gets its own minute, so times are distinct and ordered. */
    private String now() {
        clock += 60_000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(clock));
    }
}
