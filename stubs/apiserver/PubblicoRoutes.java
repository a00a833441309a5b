// Stands in for the app's HTTP API server: the shared pubblico screens (favourites, red points, chat reports).
package apiserver;

import java.util.Map;

/**
 * Routes of the shared pubblico screens: the web page's favourites (FavoriteRequests),
 * the red-point marks (RedPointManager) and the chat connection report (AppConnectionListener).
 * Every route needs a known uid ("2" otherwise) and its other parameters ("1" otherwise).
 */
final class PubblicoRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
        table.put("news/newsfavor", r -> favourite(r, news(r), r.param("dataId"), true));
        table.put("news/cancelfavor", r -> favourite(r, news(r), r.param("dataId"), false));
        table.put("news/checkOutNewsFav", r -> isFavourite(r, news(r), r.param("dataId")));
        table.put("store/collect", r -> favourite(r, r.param("favType"), r.param("dataId"), true));
        table.put("store/cancelcollect", r -> favourite(r, r.param("favType"), r.param("dataId"), false));
        table.put("drug/getsymptomfav", r -> isFavourite(r, "symptom", r.param("symptomId")));
        table.put("webChemistApi/ChemistMarkRed/GetMarkRed", PubblicoRoutes::getMarkRed);
        table.put("im/imStatus", PubblicoRoutes::imStatus);
    }

    /** The error answer when the uid or a value is missing or the user is unknown, else null. */
    private static Reply check(Request r, String... values) {
        for (String value : values) {
            if (value == null || value.isEmpty() || value.equals("null")) {
                return Reply.code("1", "参数错误");
            }
        }
        return r.store.area(Users.class).byUid(r.param("uid")) == null ? Reply.code("2", "用户不存在") : null;
    }

    /** An article's favourites are kept per data type. */
    private static String news(Request r) {
        String dataType = r.param("dataType");
        return dataType == null || dataType.isEmpty() ? null : "news:" + dataType;
    }

    private static PubblicoState state(Request r) {
        return r.store.area(PubblicoState.class);
    }

    /** Adds or cancels; "3" when it already is (add) or is not (cancel) a favourite. */
    static Reply favourite(Request r, String kind, String dataId, boolean add) {
        Reply error = check(r, r.param("uid"), kind, dataId);
        if (error != null) {
            return error;
        }
        String uid = r.param("uid");
        if (add) {
            return state(r).addFavourite(uid, kind, dataId) ? Reply.ok() : Reply.code("3", "已经收藏过了");
        }
        return state(r).cancelFavourite(uid, kind, dataId) ? Reply.ok() : Reply.code("3", "还没有收藏");
    }

    /** "isFav": "1" when it is a favourite, else "0". */
    static Reply isFavourite(Request r, String kind, String dataId) {
        Reply error = check(r, r.param("uid"), kind, dataId);
        if (error != null) {
            return error;
        }
        return Reply.ok().put("isFav", state(r).isFavourite(r.param("uid"), kind, dataId) ? "1" : "0");
    }

    /** "markList": one entry per type with "show" and "num", new since the last read. */
    static Reply getMarkRed(Request r) {
        Reply error = check(r, r.param("uid"));
        return error != null ? error : Reply.ok().put("markList", state(r).takeMarks(r.param("uid")));
    }

    /** status "1" connected or "2" disconnected. */
    static Reply imStatus(Request r) {
        String status = r.param("status");
        Reply error = check(r, r.param("uid"), status);
        if (error != null) {
            return error;
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.code("1", "参数错误");
        }
        state(r).setImStatus(r.param("uid"), status);
        return Reply.ok();
    }
}
