// Stands in for the app's HTTP API server: the message tab and chat.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the message tab and chat; the state is {@link Chats}. A contact's card in
 * the chat (employee/employeeInfo) is PharmacistRoutes', chat reports and begun chats StartRoutes'.
 */
final class ChatRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
        table.put("webChemistApi/ChemistMessage/GetTopMessage", ChatRoutes::topMessage);
        table.put("employee/setOnline", ChatRoutes::setOnline);
        table.put("employee/getRecommendChemist", ChatRoutes::recommendChemist);
        table.put("webChemistApi/InquiryHotwords/GetHotWordByUid", ChatRoutes::getHotwords);
        table.put("webChemistApi/InquiryHotwords/AddNewWords", ChatRoutes::addHotword);
        table.put("webChemistApi/InquiryHotwords/UpdateHotwordByUid", ChatRoutes::updateHotword);
        table.put("webChemistApi/InquiryHotwords/DeleteHotwordByUid", ChatRoutes::deleteHotword);
        table.put("employee/searchTagResult", ChatRoutes::searchTags);
        table.put("employee/setTag", ChatRoutes::setTag);
        table.put("user/userHomePage", ChatRoutes::userHomePage);
    }

    private static Chats chats(Request r) {
        return r.store.area(Chats.class);
    }

    private static Users.Account account(Request r, String name) {
        String uid = r.param(name);
        return uid == null ? null : r.store.area(Users.class).byUid(uid);
    }

    /** The first of the profile's fields that is set, else "". */
    private static String field(Users.Account account, String... names) {
        for (String name : names) {
            Object value = account.profile.get(name);
            if (value != null) {
                return String.valueOf(value);
            }
        }
        return "";
    }

    static Reply topMessage(Request r) {
        Map<String, String> notice = chats(r).notice();
        return Reply.ok().put("info", notice.get("info")).put("url", notice.get("url"));
    }

    /** status "1" accepts consultations, "2" pauses them. */
    static Reply setOnline(Request r) {
        String status = r.param("status", "");
        if (!status.equals("1") && !status.equals("2")) {
            return Reply.code("1", "参数错误");
        }
        Users.Account account = account(r, "uid");
        if (account == null) {
            return Reply.code("6", "请求失败");
        }
        chats(r).setOnline(account.uid, status.equals("1"));
        // The status as the other areas answer it: the login's user info, pharmacist pages, store pharmacists.
        account.profile.put("employeeOnLine", status);
        account.profile.put("onLine", status.equals("1") ? "1" : "0");
        account.profile.put("online", status.equals("1") ? "1" : "0");
        return Reply.ok();
    }

    /** A pharmacist accepting consultations, other than uid. */
    static Reply recommendChemist(Request r) {
        String uid = chats(r).recommend(r.param("uid", ""));
        Users.Account pharmacist = uid == null ? null : r.store.area(Users.class).byUid(uid);
        if (pharmacist == null) {
            return Reply.code("7", "暂无数据");
        }
        return Reply.ok().put("employeeInfo", card(pharmacist));
    }

    private static Map<String, Object> card(Users.Account account) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("uid", account.uid);
        card.put("userName", field(account, "userName", "realName"));
        card.put("avatar", field(account, "avatar"));
        card.put("userType", field(account, "userType"));
        card.put("userRank", field(account, "userRank"));
        card.put("fansNum", field(account, "fansNum"));
        card.put("serviceNum", field(account, "serviceNum"));
        return card;
    }

    static Reply getHotwords(Request r) {
        if (account(r, "uid") == null) {
            return Reply.code("1", "参数错误");
        }
        return Reply.ok().put("wordList", chats(r).phrases(r.param("uid")));
    }

    static Reply addHotword(Request r) {
        String title = r.param("title", "").trim();
        String words = r.param("words", "").trim();
        if (account(r, "uid") == null || title.isEmpty() || words.isEmpty()) {
            return Reply.code("1", "标题和内容不能为空");
        }
        return Reply.ok().put("wid", chats(r).addPhrase(r.param("uid"), title, words));
    }

    static Reply updateHotword(Request r) {
        String title = r.param("title", "").trim();
        String words = r.param("words", "").trim();
        if (title.isEmpty() || words.isEmpty()) {
            return Reply.code("1", "标题和内容不能为空");
        }
        if (!chats(r).updatePhrase(r.param("uid", ""), r.param("wid", ""), title, words)) {
            return Reply.code("7", "常用语不存在");
        }
        return Reply.ok();
    }

    static Reply deleteHotword(Request r) {
        if (!chats(r).deletePhrase(r.param("uid", ""), r.param("wid", ""))) {
            return Reply.code("7", "常用语不存在");
        }
        return Reply.ok();
    }

    static Reply searchTags(Request r) {
        List<Map<String, String>> tags = new ArrayList<>();
        for (String name : chats(r).searchTags(r.store, r.param("keyWord", "").trim())) {
            Map<String, String> tag = new LinkedHashMap<>();
            tag.put("tagName", name);
            tag.put("tagSource", "0");
            tags.add(tag);
        }
        if (tags.isEmpty()) {
            return Reply.code("7", "暂无数据");
        }
        return Reply.ok().put("tagList", tags);
    }

    /** POST uid (pharmacist), userId (contact), tags (JSON list of {tagName}), type. */
    static Reply setTag(Request r) {
        if (account(r, "uid") == null || r.param("userId") == null) {
            return Reply.code("1", "参数错误");
        }
        List<String> names = new ArrayList<>();
        try {
            JsonArray tags = JsonParser.parseString(r.param("tags", "[]")).getAsJsonArray();
            for (JsonElement tag : tags) {
                names.add(tag.getAsJsonObject().get("tagName").getAsString());
            }
        } catch (RuntimeException e) {
            return Reply.code("1", "参数错误");
        }
        if (names.isEmpty() || names.size() > 14) {
            return Reply.code("1", "标签最多14个");
        }
        chats(r).setTags(r.param("userId"), names);
        return Reply.ok();
    }

    /** A customer's page: profile fields and the tags pharmacists gave them. */
    static Reply userHomePage(Request r) {
        Users.Account user = account(r, "uid");
        if (user == null) {
            return Reply.code("7", "用户不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", field(user, "avatar"));
        info.put("userName", field(user, "userName", "realName"));
        info.put("gender", field(user, "gender"));
        info.put("birthday", field(user, "birthday"));
        info.put("city", field(user, "city"));
        List<Map<String, String>> tags = new ArrayList<>();
        for (Map.Entry<String, String> tag : chats(r).tagsOf(user.uid).entrySet()) {
            tags.add(Map.of("title", tag.getKey(), "ctime", tag.getValue()));
        }
        info.put("tagList", tags);
        return Reply.ok().put("userInfo", info);
    }
}
