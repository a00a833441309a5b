// Stands in for the app's HTTP API server: community posts, comments, favourites, reports and blocking.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Routes of community posts, comments, favourites, reports and blocking. */
final class CommunityRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
        table.put("weibo/tagList", CommunityRoutes::tagList);
        table.put("weibo/redDot", CommunityRoutes::redDot);
        table.put("weibo/feedList", CommunityRoutes::feedList);
        table.put("weibo/activeFeedList", r -> list(r, sorted(state(r).visiblePosts(r.param("uid")),
                Comparator.comparingLong((CommunityState.Post p) -> p.active).reversed())));
        table.put("weibo/essenceFeedList", r -> list(r, filter(state(r).visiblePosts(r.param("uid")), p -> p.essence)));
        table.put("weibo/collectFeedList", r -> list(r, filter(state(r).visiblePosts(r.param("uid")),
                p -> p.favourites.contains(r.param("uid")))));
        table.put("weibo/myFeedList", r -> list(r, filter(state(r).visiblePosts(r.param("uid")),
                p -> p.uid.equals(r.param("uid")))));
        table.put("weibo/myCommentFeedList", r -> list(r, filter(state(r).visiblePosts(r.param("uid")),
                p -> p.comments.stream().anyMatch(c -> c.uid.equals(r.param("uid"))))));
        table.put("weibo/sendFeed", CommunityRoutes::sendFeed);
        table.put("weibo/feedDetail", CommunityRoutes::feedDetail);
        table.put("weibo/commentFeed", r -> comment(r, null));
        table.put("weibo/replayCommentFeed", r -> comment(r, r.param("cId", "")));
        table.put("weibo/collectFeed", CommunityRoutes::collectFeed);
        table.put("weibo/deleteFeed", CommunityRoutes::deleteFeed);
        table.put("weibo/deleteComment", CommunityRoutes::deleteComment);
        table.put("weibo/reportFeed", CommunityRoutes::reportFeed);
        table.put("weibo/setBlack", r -> block(r, true));
        table.put("weibo/cancelBlack", r -> block(r, false));
        table.put("weibo/blackList", CommunityRoutes::blackList);
        table.put("weibo/myFeedListS", CommunityRoutes::repliesToMyPosts);
        table.put("weibo/myCommentFeedListS", CommunityRoutes::repliesToMyComments);
    }

    private static CommunityState state(Request r) {
        return r.store.area(CommunityState.class);
    }

    private static Reply tagList(Request r) {
        return Reply.ok().put("tagList", r.store.catalogue("communityTags"));
    }

    /** "1" while someone's comment on my posts, or reply to my comments, is still unseen. */
    private static Reply redDot(Request r) {
        String uid = r.param("uid", "");
        boolean feed = false;
        boolean comment = false;
        for (CommunityState.Comment c : state(r).comments()) {
            feed |= c.post.uid.equals(uid) && !c.uid.equals(uid) && !c.seenByAuthor;
            comment |= c.toUid.equals(uid) && !c.uid.equals(uid) && !c.seenByAnswered;
        }
        return Reply.ok().put("redDot", Map.of("redFeed", feed ? "1" : "0", "redComment", comment ? "1" : "0"));
    }

    /** One tag's posts ("" = every tag). */
    private static Reply feedList(Request r) {
        String tagId = r.param("tagId", "");
        return list(r, filter(state(r).visiblePosts(r.param("uid")), p -> tagId.isEmpty() || p.tagId.equals(tagId)));
    }

    private static Reply list(Request r, List<CommunityState.Post> posts) {
        List<Object> rows = new ArrayList<>();
        for (CommunityState.Post post : page(r, posts)) {
            rows.add(row(r, post));
        }
        return Reply.ok().put("feedList", rows);
    }

    private static Reply sendFeed(Request r) {
        String uid = r.param("uid", "");
        String content = r.param("content", "");
        String urls = r.param("url", "");
        String barrier = state(r).writeBarrier(uid);
        if (barrier != null) {
            return Reply.code(barrier, "不能发帖");
        }
        if (tagName(r, r.param("tagId", "")) == null || content.isEmpty() && urls.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        String[] pictures = urls.isEmpty() ? new String[0] : urls.split(",");
        CommunityState.Post post = state(r).addPost(uid, r.param("tagId"), content, pictures);
        return Reply.ok().put("feedId", post.feedId);
    }

    /** The post with one page of its comments, oldest first; "7" when it is gone. */
    private static Reply feedDetail(Request r) {
        CommunityState.Post post = state(r).post(r.param("feedId", ""));
        if (post == null) {
            return Reply.code("7", "帖子已被删除");
        }
        Map<String, Object> detail = row(r, post);
        detail.put("isRecommend", post.recommend ? "1" : "0");
        detail.put("isEssence", post.essence ? "1" : "0");
        List<Object> comments = new ArrayList<>();
        synchronized (state(r)) {
            for (CommunityState.Comment c : page(r, new ArrayList<>(post.comments))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("commentId", c.commentId);
                row.put("appUid", c.uid);
                row.put("avatar", avatar(r, c.uid));
                row.put("nickname", nickname(r, c.uid));
                row.put("time", c.time);
                row.put("toUid", c.toUid);
                row.put("userName", c.toUid.isEmpty() ? "" : nickname(r, c.toUid));
                row.put("content", c.content);
                comments.add(row);
            }
        }
        detail.put("commentList", comments);
        return Reply.ok().put("feedDetail", detail);
    }

    /** A comment on the post, or a reply to comment answeredId: "19" muted, "8" not approved, "6" deleted. */
    private static Reply comment(Request r, String answeredId) {
        String uid = r.param("uid", "");
        String barrier = state(r).writeBarrier(uid);
        if (barrier != null) {
            return Reply.code(barrier, "不能评论");
        }
        CommunityState.Post post = state(r).post(r.param("feedId", ""));
        if (post == null) {
            return Reply.code("6", "帖子已被删除");
        }
        CommunityState.Comment answered = answeredId == null ? null : state(r).comment(answeredId);
        String content = r.param("content", "");
        if (content.trim().isEmpty() || answeredId != null && (answered == null || answered.post != post)) {
            return Reply.code("1", "参数错误");
        }
        CommunityState.Comment comment = state(r).addComment(post, uid, answered, content);
        return Reply.ok().put("commentId", comment.commentId);
    }

    /** type "1" adds the post to the user's favourites, "2" takes it out; "6" when the post is gone. */
    private static Reply collectFeed(Request r) {
        CommunityState.Post post = state(r).post(r.param("feedId", ""));
        if (post == null) {
            return Reply.code("6", "帖子已被删除");
        }
        String uid = r.param("uid", "");
        synchronized (state(r)) {
            if ("1".equals(r.param("type"))) {
                post.favourites.add(uid);
            } else if ("2".equals(r.param("type"))) {
                post.favourites.remove(uid);
            } else {
                return Reply.code("1", "参数错误");
            }
        }
        return Reply.ok();
    }

    private static Reply deleteFeed(Request r) {
        CommunityState.Post post = state(r).post(r.param("feedId", ""));
        if (post == null) {
            return Reply.code("6", "帖子已被删除");
        }
        post.deleted = true;
        return Reply.ok();
    }

    private static Reply deleteComment(Request r) {
        CommunityState.Comment comment = state(r).comment(r.param("commentId", ""));
        if (comment == null || !comment.post.feedId.equals(r.param("feedId"))) {
            return Reply.code("1", "评论不存在");
        }
        state(r).removeComment(comment.commentId);
        return Reply.ok();
    }

    private static Reply reportFeed(Request r) {
        CommunityState.Post post = state(r).post(r.param("aid", ""));
        if (post == null) {
            return Reply.code("6", "帖子已被删除");
        }
        state(r).report(new CommunityState.Report(r.param("uid", ""), post.feedId, post.uid, r.param("content", "")));
        return Reply.ok();
    }

    /** Blocks (or unblocks) fuid for uid; unblocking someone not blocked fails. */
    private static Reply block(Request r, boolean on) {
        String uid = r.param("uid", "");
        String fuid = r.param("fuid", "");
        if (uid.isEmpty() || fuid.isEmpty() || fuid.equals(uid)) {
            return Reply.code("1", "参数错误");
        }
        synchronized (state(r)) {
            boolean changed = on ? state(r).blocked(uid).add(fuid) : state(r).blocked(uid).remove(fuid);
            return changed || on ? Reply.ok() : Reply.code("1", "未屏蔽");
        }
    }

    /** Blocked users, with the date of each one's last post ("" when none). */
    private static Reply blackList(Request r) {
        List<Object> rows = new ArrayList<>();
        for (String fuid : page(r, new ArrayList<>(state(r).blocked(r.param("uid", ""))))) {
            String date = "";
            for (CommunityState.Post post : state(r).visiblePosts("")) {
                if (post.uid.equals(fuid)) {
                    date = post.time.substring(0, 10);
                    break;
                }
            }
            rows.add(Map.of("uid", fuid, "nickname", nickname(r, fuid), "avatar", avatar(r, fuid), "date", date));
        }
        return Reply.ok().put("blackList", rows);
    }

    /** Others' comments on my posts, newest first; reading them clears the red dot. */
    private static Reply repliesToMyPosts(Request r) {
        String uid = r.param("uid", "");
        List<CommunityState.Comment> mine = new ArrayList<>();
        for (CommunityState.Comment c : state(r).comments()) {
            if (c.post.uid.equals(uid) && !c.uid.equals(uid)) {
                mine.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (CommunityState.Comment c : page(r, mine)) {
            c.seenByAuthor = true;
            Map<String, Object> row = interaction(r, c);
            row.put("userName", c.toUid.isEmpty() ? "" : nickname(r, c.toUid));
            row.put("content", c.content);
            rows.add(row);
        }
        return Reply.ok().put("feedList", rows);
    }

    /** Others' replies to my comments, newest first; reading them clears the red dot. */
    private static Reply repliesToMyComments(Request r) {
        String uid = r.param("uid", "");
        List<CommunityState.Comment> mine = new ArrayList<>();
        for (CommunityState.Comment c : state(r).comments()) {
            if (c.toUid.equals(uid) && !c.uid.equals(uid)) {
                mine.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (CommunityState.Comment c : page(r, mine)) {
            c.seenByAnswered = true;
            Map<String, Object> row = interaction(r, c);
            row.put("content2", c.content);
            rows.add(row);
        }
        return Reply.ok().put("feedList", rows);
    }

    private static Map<String, Object> interaction(Request r, CommunityState.Comment c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("feedId", c.post.feedId);
        row.put("nickname", nickname(r, c.uid));
        row.put("avatar", avatar(r, c.uid));
        row.put("feedUrl", c.post.urls.isEmpty() ? "" : c.post.urls.get(0));
        row.put("feedContent", c.post.content);
        row.put("time", c.time);
        return row;
    }

    /** A post as the lists show it, isDigg for the asking user. */
    private static Map<String, Object> row(Request r, CommunityState.Post post) {
        Map<String, Object> row = new LinkedHashMap<>();
        synchronized (state(r)) {
            row.put("feedId", post.feedId);
            row.put("uid", post.uid);
            row.put("nickname", nickname(r, post.uid));
            row.put("avatar", avatar(r, post.uid));
            row.put("time", post.time);
            row.put("tagId", post.tagId);
            row.put("tagName", String.valueOf(tagName(r, post.tagId)));
            row.put("content", post.content);
            row.put("isDigg", post.favourites.contains(r.param("uid", "")) ? "1" : "0");
            row.put("diggCount", String.valueOf(post.favourites.size()));
            row.put("commentNum", String.valueOf(post.comments.size()));
            List<Object> urls = new ArrayList<>();
            for (String url : post.urls) {
                urls.add(Map.of("url", url));
            }
            row.put("urlList", urls);
        }
        return row;
    }

    private static String tagName(Request r, String tagId) {
        for (JsonElement tag : r.store.catalogue("communityTags")) {
            JsonObject object = tag.getAsJsonObject();
            if (object.get("tagId").getAsString().equals(tagId)) {
                return object.get("tagName").getAsString();
            }
        }
        return null;
    }

    private static String nickname(Request r, String uid) {
        Users.Account account = r.store.area(Users.class).byUid(uid);
        Object name = account == null ? null : account.profile.get("userName");
        if (name == null && account != null) {
            name = account.profile.get("realName");
        }
        return name != null ? String.valueOf(name) : "药师" + uid;
    }

    private static String avatar(Request r, String uid) {
        Users.Account account = r.store.area(Users.class).byUid(uid);
        Object avatar = account == null ? null : account.profile.get("avatar");
        return avatar == null ? "" : String.valueOf(avatar);
    }

    /** rows from start (both numbers; 15 and 0 when absent). */
    private static <T> List<T> page(Request r, List<T> all) {
        Integer start = r.intParam("start");
        Integer rows = r.intParam("rows");
        int from = Math.min(Math.max(start == null ? 0 : start, 0), all.size());
        int to = Math.min(from + Math.max(rows == null ? 15 : rows, 0), all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    private static List<CommunityState.Post> filter(List<CommunityState.Post> posts, Predicate<CommunityState.Post> keep) {
        posts.removeIf(keep.negate());
        return posts;
    }

    private static List<CommunityState.Post> sorted(List<CommunityState.Post> posts, Comparator<CommunityState.Post> order) {
        posts.sort(order);
        return posts;
    }
}
