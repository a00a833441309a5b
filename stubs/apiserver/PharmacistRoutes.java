// Stands in for the app's HTTP API server: pharmacists, comments, questions and fans.
package apiserver;

import com.google.gson.JsonElement;

import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Routes of pharmacists, comments, questions and fans; the state is
 * {@link PharmacistState}, the profile fields are the accounts' own. Filters whose value is blank
 * or starts with "全部" ("全部地区", "全部科室", a city's "全部…") leave that filter out. Lists
 * come by start and rows (rows blank: 20). Code "7" means nothing found: the directory and the
 * search then send the whole directory as a recommendation.
 */
final class PharmacistRoutes implements Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The sort orders of the directory, sent back as type 1, 2, 3, 4. */
    private static final String[] ORDERS = {"综合排序", "服务人数", "好评率", "粉丝数"};
    /** Fans who followed within these days are new fans. */
    private static final int NEW_FAN_DAYS = 7;
    /** GB2312 codes where each initial's first-level characters start (they are in pinyin order). */
    private static final int[] GB_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324,
            49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    @Override
    public void register(Map<String, Route> table) {
        table.put("employee/addressList", PharmacistRoutes::addressList);
        table.put("employee/employeeListSections", PharmacistRoutes::directory);
        table.put("employee/employeeListKeyword", PharmacistRoutes::search);
        table.put("employee/employeeInfo", PharmacistRoutes::employeeInfo);
        table.put("employee/focusEmployee", PharmacistRoutes::follow);
        table.put("employee/cancelFocusEmployee", PharmacistRoutes::unfollow);
        table.put("employee/reportEmployee", PharmacistRoutes::report);
        table.put("employee/commentByLabel", PharmacistRoutes::commentsByTag);
        table.put("employee/GetInqueryByUid", PharmacistRoutes::inquiries);
        table.put("employee/fansList", PharmacistRoutes::fansList);
        table.put("employee/newFansList", PharmacistRoutes::newFans);
        table.put("employee/fansGroupList", PharmacistRoutes::fanGroups);
        table.put("employee/groupFansList", PharmacistRoutes::groupFans);
    }

    private static PharmacistState state(Request r) {
        return r.store.area(PharmacistState.class);
    }

    private static Users.Account account(Request r, String uid) {
        return uid == null ? null : r.store.area(Users.class).byUid(uid);
    }

    private static String text(Users.Account account, String key) {
        Object value = account.profile.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean all(String filter) {
        return filter == null || filter.isBlank() || filter.startsWith("全部");
    }

    private static <T> List<T> page(Request r, List<T> list) {
        Integer start = r.intParam("start");
        Integer rows = r.intParam("rows");
        int from = Math.min(list.size(), start == null || start < 0 ? 0 : start);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + (rows == null || rows <= 0 ? 20 : rows))));
    }

    /** The display name: the real name, else the phone with its middle hidden. */
    private static String name(Users.Account account) {
        String name = text(account, "realName");
        if (!name.isEmpty() || account.phone == null) {
            return name;
        }
        return account.phone.length() < 11 ? account.phone : account.phone.substring(0, 3) + "****" + account.phone.substring(7);
    }

    /** The name's initial: A–Z, from the pinyin of first-level Chinese characters, else "#". */
    static String initial(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        byte[] gb = name.substring(0, 1).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = (gb[0] & 0xff) << 8 | (gb[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    private static List<String> sections(Users.Account account) {
        List<String> names = new ArrayList<>();
        for (String name : text(account, "sections").split("、")) {
            if (!name.isBlank()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    /** Share of comments ranked 8 or more out of 10, as a percentage; -1 without comments. */
    private static int goodRate(List<PharmacistState.Comment> comments) {
        if (comments.isEmpty()) {
            return -1;
        }
        int good = 0;
        for (PharmacistState.Comment comment : comments) {
            good += comment.rank >= 8 ? 1 : 0;
        }
        return Math.round(good * 100f / comments.size());
    }

    /** A directory row: what the list shows and what the detail screen adds to it. */
    private static Map<String, Object> row(Request r, Users.Account account) {
        PharmacistState state = state(r);
        List<PharmacistState.Comment> comments = state.comments(account.uid);
        int rate = goodRate(comments);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", account.uid);
        row.put("userName", name(account));
        row.put("avatar", text(account, "avatar"));
        row.put("sectionsList", text(account, "sections"));
        row.put("skill", text(account, "skill"));
        row.put("serviceNum", text(account, "serviceNum").isEmpty() ? "0" : text(account, "serviceNum"));
        row.put("userRank", rate < 0 ? "" : String.valueOf(rate / 10f));
        row.put("fansNum", String.valueOf(state.fans(account.uid).size()));
        row.put("commentNum", String.valueOf(comments.size()));
        row.put("goodRank", rate < 0 ? "" : rate + "%");
        row.put("storeId", text(account, "storeId"));
        row.put("storeName", text(account, "storeName"));
        return row;
    }

    private static int number(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The listed pharmacists that pass the filter, in the order of type (1–4, else 1). */
    private static List<Map<String, Object>> listed(Request r, Predicate<Users.Account> filter, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : state(r).listed()) {
            Users.Account account = account(r, uid);
            if (account != null && filter.test(account)) {
                rows.add(row(r, account));
            }
        }
        Comparator<Map<String, Object>> order;
        switch (type == null ? "" : type) {
            case "2":
                order = Comparator.comparingInt(row -> -number(row.get("serviceNum")));
                break;
            case "3":
                order = Comparator.comparingDouble(row -> row.get("userRank").toString().isEmpty() ? 1 : -Double.parseDouble(row.get("userRank").toString()));
                break;
            case "4":
                order = Comparator.comparingInt(row -> -number(row.get("fansNum")));
                break;
            default:
                return rows;
        }
        rows.sort(order);
        return rows;
    }

    /** A page of the found pharmacists; nothing found: code "7" with a page of the whole directory. */
    private static Reply pharmacists(Request r, List<Map<String, Object>> found, String type) {
        if (found.isEmpty()) {
            return Reply.code("7", "没有符合条件的药师").put("storeEmployeeList", page(r, listed(r, account -> true, type)));
        }
        return Reply.ok().put("storeEmployeeList", page(r, found));
    }

    /**
     * The filters of the directory: "全部地区" first, then each province the listed pharmacists
     * work in with its cities after a "全部" entry; the departments of the catalogue and of the
     * pharmacists; the sort orders.
     */
    static Reply addressList(Request r) {
        Map<String, Set<String>> places = new LinkedHashMap<>();
        Set<String> departments = new LinkedHashSet<>();
        for (JsonElement department : r.store.catalogue("departments")) {
            departments.add(department.getAsJsonObject().get("name").getAsString());
        }
        String province = r.param("province", "");
        for (String uid : state(r).listed()) {
            Users.Account account = account(r, uid);
            if (account != null && (all(province) || province.equals(text(account, "province")))) {
                places.computeIfAbsent(text(account, "province"), k -> new LinkedHashSet<>()).add(text(account, "city"));
                departments.addAll(sections(account));
            }
        }
        List<Map<String, Object>> provinces = new ArrayList<>();
        provinces.add(Map.of("province", "全部地区", "cityList", List.of(Map.of("city", "全部"))));
        for (Map.Entry<String, Set<String>> place : places.entrySet()) {
            List<Map<String, String>> cities = new ArrayList<>();
            cities.add(Map.of("city", "全部"));
            for (String city : place.getValue()) {
                cities.add(Map.of("city", city));
            }
            provinces.add(Map.of("province", place.getKey(), "cityList", cities));
        }
        List<Map<String, String>> sectionRows = new ArrayList<>();
        for (String department : departments) {
            sectionRows.add(Map.of("sectionsId", String.valueOf(sectionRows.size() + 1), "sectionsName", department));
        }
        List<Map<String, String>> orders = new ArrayList<>();
        for (int i = 0; i < ORDERS.length; i++) {
            orders.add(Map.of("type", String.valueOf(i + 1), "order", ORDERS[i]));
        }
        return Reply.ok().put("provinceList", provinces).put("sectionsList", sectionRows).put("orderList", orders);
    }

    /** The directory by province, city and department, in the order of type. */
    static Reply directory(Request r) {
        String province = r.param("province"), city = r.param("city"), section = r.param("sections");
        return pharmacists(r, listed(r, account -> (all(province) || province.equals(text(account, "province")))
                && (all(city) || city.equals(text(account, "city")))
                && (all(section) || sections(account).contains(section)), r.param("type")), r.param("type"));
    }

    /** Pharmacists whose name, department, skill or store holds the keyword. */
    static Reply search(Request r) {
        String keyword = r.param("keyword", "").replace(" ", "");
        if (keyword.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        return pharmacists(r, listed(r, account -> name(account).contains(keyword) || text(account, "sections").contains(keyword)
                || text(account, "skill").contains(keyword) || text(account, "storeName").contains(keyword), "1"), "1");
    }

    private static Map<String, Object> comment(Request r, PharmacistState.Comment comment) {
        Users.Account user = account(r, comment.user);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rank", String.valueOf(comment.rank));
        row.put("content", comment.content);
        row.put("addTime", comment.time.format(TIME));
        row.put("userName", user == null ? "" : name(user));
        row.put("avatar", user == null ? "" : text(user, "avatar"));
        return row;
    }

    private static Map<String, Object> inquiry(Request r, Users.Account pharmacist, PharmacistState.Inquiry inquiry) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", inquiry.title);
        row.put("answer", inquiry.answer);
        row.put("chemist_name", name(pharmacist));
        row.put("addTime", inquiry.time.format(TIME));
        row.put("rank", String.valueOf(inquiry.rank));
        row.put("url", r.baseUrl + "/ydzx/business/apppage/inquiry.html?id=" + inquiry.id);
        return row;
    }

    /**
     * A pharmacist's page for the user (userId): the row with the profile, whether the user
     * follows, the comment tags with their counts, the star ranks (the mean comment rank), the
     * latest two comments and three questions.
     */
    static Reply employeeInfo(Request r) {
        Users.Account account = account(r, r.param("uid"));
        if (account == null) {
            return Reply.code("1", "药师不存在");
        }
        PharmacistState state = state(r);
        List<PharmacistState.Comment> comments = state.comments(account.uid);
        Map<String, Object> info = row(r, account);
        for (String key : new String[] {"signature", "chemistLicense", "cellPhone", "onLine", "source", "userType", "subscriberType"}) {
            info.put(key, text(account, key));
        }
        info.put("isFav", state.fans(account.uid).containsKey(r.param("userId", "")) ? "1" : "0");
        List<Map<String, String>> tags = new ArrayList<>();
        for (JsonElement element : r.store.catalogue("commentTags")) {
            String tagId = element.getAsJsonObject().get("tagId").getAsString();
            int count = 0;
            for (PharmacistState.Comment comment : comments) {
                count += comment.tagIds.contains(tagId) ? 1 : 0;
            }
            if (count > 0) {
                tags.add(Map.of("tagId", tagId, "tagName", element.getAsJsonObject().get("tagName").getAsString(), "select_count", String.valueOf(count)));
            }
        }
        info.put("tagList", tags);
        double sum = 0;
        List<Map<String, Object>> latest = new ArrayList<>();
        for (PharmacistState.Comment comment : comments) {
            sum += comment.rank;
            if (latest.size() < 2) {
                latest.add(comment(r, comment));
            }
        }
        String star = comments.isEmpty() ? "" : String.format("%.1f", sum / comments.size());
        info.put("starRank", Map.of("profession_star", star, "attitude_star", star, "responseSpeed_star", star));
        info.put("commentList", latest);
        List<Map<String, Object>> questions = new ArrayList<>();
        for (PharmacistState.Inquiry inquiry : state.inquiries(account.uid)) {
            if (questions.size() < 3) {
                questions.add(inquiry(r, account, inquiry));
            }
        }
        info.put("inqueryList", questions);
        info.put("isStarChemist", Map.of("level_type", text(account, "levelType"), "level_name", text(account, "levelName")));
        return Reply.ok().put("employeeInfo", info);
    }

    /** The pharmacist (uid) and the other user (userId), both known and not the same; else null. */
    private static Users.Account[] pair(Request r) {
        Users.Account pharmacist = account(r, r.param("uid"));
        Users.Account user = account(r, r.param("userId"));
        return pharmacist == null || user == null || pharmacist == user ? null : new Users.Account[] {pharmacist, user};
    }

    /** The user (userId) follows the pharmacist (uid). */
    static Reply follow(Request r) {
        Users.Account[] pair = pair(r);
        if (pair == null) {
            return Reply.code("1", "参数错误");
        }
        state(r).follow(pair[0].uid, pair[1].uid, LocalDateTime.now());
        return Reply.ok();
    }

    static Reply unfollow(Request r) {
        Users.Account[] pair = pair(r);
        if (pair == null) {
            return Reply.code("1", "参数错误");
        }
        state(r).unfollow(pair[0].uid, pair[1].uid);
        return Reply.ok();
    }

    /** The user (userId) reports the pharmacist (uid) for reason type 0–4; "6" when reported before. */
    static Reply report(Request r) {
        Users.Account[] pair = pair(r);
        Integer type = r.intParam("type");
        if (pair == null || type == null || type < 0 || type > 4) {
            return Reply.code("1", "参数错误");
        }
        if (!state(r).report(pair[0].uid, pair[1].uid, String.valueOf(type))) {
            return Reply.code("6", "已举报过该药师");
        }
        return Reply.ok();
    }

    /** A page of the pharmacist's comments, newest first, of one tag when label_id is not blank. */
    static Reply commentsByTag(Request r) {
        Users.Account account = account(r, r.param("uid"));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        String tagId = r.param("label_id", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PharmacistState.Comment comment : state(r).comments(account.uid)) {
            if (tagId.isBlank() || comment.tagIds.contains(tagId)) {
                rows.add(comment(r, comment));
            }
        }
        return Reply.ok().put("commentList", page(r, rows));
    }

    /** A page of the questions the pharmacist answered, newest first. */
    static Reply inquiries(Request r) {
        Users.Account account = account(r, r.param("uid"));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PharmacistState.Inquiry inquiry : state(r).inquiries(account.uid)) {
            rows.add(inquiry(r, account, inquiry));
        }
        return Reply.ok().put("inqueryList", page(r, rows));
    }

    private static List<Map<String, Object>> fanRows(Request r, Map<String, LocalDateTime> fans) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, LocalDateTime> fan : fans.entrySet()) {
            Users.Account account = account(r, fan.getKey());
            if (account != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("fansId", account.uid);
                row.put("fansName", name(account));
                row.put("avatar", text(account, "avatar"));
                row.put("group", initial(name(account)));
                row.put("addTime", fan.getValue() == null ? "" : String.valueOf(fan.getValue().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
                rows.add(row);
            }
        }
        return rows;
    }

    /** All the fans of the uid with the number of its fan groups; "7" when it has no fans. */
    static Reply fansList(Request r) {
        Users.Account account = account(r, r.param("uid"));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        List<Map<String, Object>> rows = fanRows(r, state(r).fans(account.uid));
        if (rows.isEmpty()) {
            return Reply.code("7", "暂无粉丝");
        }
        return Reply.ok().put("fansInfo", Map.of("groupNum", String.valueOf(state(r).groups(account.uid).size()))).put("fansList", rows);
    }

    /** A page of the fans who followed within the last days, newest first; "7" for an empty page. */
    static Reply newFans(Request r) {
        Users.Account account = account(r, r.param("uid"));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        Map<String, LocalDateTime> recent = new LinkedHashMap<>();
        LocalDateTime since = LocalDateTime.now().minusDays(NEW_FAN_DAYS);
        List<Map.Entry<String, LocalDateTime>> fans = new ArrayList<>(state(r).fans(account.uid).entrySet());
        fans.sort(Map.Entry.<String, LocalDateTime>comparingByValue().reversed());
        for (Map.Entry<String, LocalDateTime> fan : fans) {
            if (fan.getValue().isAfter(since)) {
                recent.put(fan.getKey(), fan.getValue());
            }
        }
        List<Map<String, Object>> rows = page(r, fanRows(r, recent));
        if (rows.isEmpty()) {
            return Reply.code("7", "暂无新增粉丝");
        }
        return Reply.ok().put("fansList", rows);
    }

    /** The uid's fan groups with their sizes; "7" when it has none. */
    static Reply fanGroups(Request r) {
        Users.Account account = account(r, r.param("uid"));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (PharmacistState.Group group : state(r).groups(account.uid)) {
            rows.add(Map.of("groupId", group.id, "groupType", group.type, "groupName", group.name, "fansNum", String.valueOf(group.members.size())));
        }
        if (rows.isEmpty()) {
            return Reply.code("7", "暂无分组");
        }
        return Reply.ok().put("fansGroupList", rows);
    }

    /** The members of one of the uid's groups; "1" for a group it does not have, "7" for an empty one. */
    static Reply groupFans(Request r) {
        for (PharmacistState.Group group : state(r).groups(r.param("uid", ""))) {
            if (group.id.equals(r.param("groupId")) && group.type.equals(r.param("groupType"))) {
                Map<String, LocalDateTime> members = new LinkedHashMap<>();
                Map<String, LocalDateTime> fans = state(r).fans(group.owner);
                for (String member : group.members) {
                    members.put(member, fans.get(member));
                }
                List<Map<String, Object>> rows = fanRows(r, members);
                return rows.isEmpty() ? Reply.code("7", "该分组暂无粉丝") : Reply.ok().put("fansList", rows);
            }
        }
        return Reply.code("1", "参数错误");
    }
}
