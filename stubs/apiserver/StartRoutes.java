// Stands in for the app's HTTP API server: login, status and heartbeat of the start path.
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes of the start path: login, the user's info read after it, heartbeat and chat
 * reports. The message tab's notice bar is ChatRoutes'. The red-point marks and the IM status are
 * PubblicoRoutes', the community tags CommunityRoutes'. The sign-up status (SignupRoutes) and the me tab's header (IncomeRoutes)
 * are their areas'. Accounts come from {@link Users}; the fields these
 * routes answer with sit in {@link Users.Account#profile}:
 * <ul>
 * <li>"role": absent or "chemist" logs in; "clerk", "doctor", "user" answer the login with
 * "54", "55", "56" (not a pharmacist: the app offers the sign-up);</li>
 * <li>the user info fields: "userName", "realName", "userType", "avatar", "gender", "birthday",
 * "city", "storeName", "storeId", "storeType", "source" ("1" sends heartbeats), "pingTime"
 * (heartbeat seconds), "employeeOnLine", "mpUrl", "isBusiness".</li>
 * </ul>
 */
final class StartRoutes implements Routes {

    private static final String[] USER_INFO = {"userName", "realName", "userType", "avatar", "gender", "birthday",
            "city", "storeName", "storeId", "storeType", "source", "pingTime", "employeeOnLine", "mpUrl", "isBusiness"};

    @Override
    public void register(Map<String, Route> table) {
        table.put("webChemistApi/user/login", StartRoutes::login);
        table.put("user/userinfo", StartRoutes::userInfo);
        table.put("employee/chemistPing", StartRoutes::ping);
        table.put("im/beginChats", StartRoutes::beginChat);
        table.put("im/messageDetail", StartRoutes::messageReport);
    }

    /** userName (the phone) and passWord (its md5): "0" with the uid, "50" unknown phone, "51" wrong password. */
    static Reply login(Request r) {
        String phone = r.param("userName", "");
        String password = r.param("passWord", "");
        if (phone.isEmpty() || password.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        Users.Account account = r.store.area(Users.class).byPhone(phone);
        if (account == null) {
            return Reply.code("50", "该手机号尚未注册");
        }
        if (!password.equals(account.password)) {
            return Reply.code("51", "密码不正确");
        }
        Object role = account.profile.get("role");
        if ("clerk".equals(role)) {
            return Reply.code("54", "您并不是药师身份").put("uid", account.uid);
        } else if ("doctor".equals(role)) {
            return Reply.code("55", "您并不是药师身份").put("uid", account.uid);
        } else if ("user".equals(role)) {
            return Reply.code("56", "您并不是药师身份").put("uid", account.uid);
        }
        return Reply.ok().put("uid", account.uid);
    }

    /** The account's fields under "userInfo". */
    static Reply userInfo(Request r) {
        Users.Account account = account(r);
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("cellPhone", account.phone);
        for (String key : USER_INFO) {
            info.put(key, account.profile.get(key));
        }
        return Reply.ok().put("userInfo", info);
    }

    /** The heartbeat: counted per uid. */
    static Reply ping(Request r) {
        Users.Account account = account(r);
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        r.store.area(StartState.class).ping(account.uid);
        return Reply.ok();
    }

    /** A pharmacist (uid) takes up a chat with a user (userId). */
    static Reply beginChat(Request r) {
        Users.Account account = account(r);
        String user = r.param("userId", "");
        if (account == null || user.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        r.store.area(StartState.class).beginChat(account.uid, user);
        return Reply.ok();
    }

    /**
     * The app reports each chat message it receives or sends: sender, receiver, type ("1" live,
     * "2" offline, "0" resent), the body and the IM message id; each id is kept once.
     */
    static Reply messageReport(Request r) {
        String msgId = r.param("msgid", "");
        if (account(r) == null || msgId.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        r.store.area(StartState.class).report(msgId, r.param("sendid", ""), r.param("recevieid", ""),
                r.param("type", ""), r.param("msg", ""));
        return Reply.ok();
    }

    private static Users.Account account(Request r) {
        String uid = r.param("uid");
        return uid == null ? null : r.store.area(Users.class).byUid(uid);
    }
}
