// Stands in for the app's HTTP API server: pharmacist sign-up, status and profile.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of pharmacist sign-up, status and profile. Departments and stores come from
 * the catalogue ("departments": id, name; "stores": storeId, storeName, lat, lng and optional
 * storeLabel, rank, commentNum, isCoupon, tags "1".."6") plus the stores added to
 * {@link Signup}; the profile is kept in the account's {@link Users.Account#profile} under the
 * names the user info answer uses (realName, avatar, gender, birthday, city, storeId, ...).
 */
final class SignupRoutes implements Routes {
    private static final String[] APPLICATION = {"realname", "cellphone", "sex", "birthday", "workplace",
            "avatar", "chemistLicense", "license_type", "signature", "skill"};
    private static final String[] PROFILE = {"realname", "gender", "birthday", "workPlace", "avatar",
            "chemistLicense", "licenseType", "signature", "skill", "workCompany"};

    @Override
    public void register(Map<String, Route> table) {
        table.put("employee/chemistSectionsList", SignupRoutes::departments);
        table.put("employee/sectionsList", SignupRoutes::departments);
        table.put("store/storelist", SignupRoutes::nearbyStores);
        table.put("store/storeList", SignupRoutes::searchStores);
        table.put("employee/getUrl", SignupRoutes::getUrl);
        table.put("employee/chemistEnterS", SignupRoutes::apply);
        table.put("employee/chemistEnter", SignupRoutes::apply);
        table.put("employee/chemistProcess", SignupRoutes::process);
        table.put("employee/chemistProcessS", SignupRoutes::process);
        table.put("employee/checkChemist", SignupRoutes::applyHot);
        table.put("employee/chemistInformation", SignupRoutes::information);
        table.put("employee/chemistUpdateInformation", SignupRoutes::updateInformation);
        table.put("employee/chemistInformationProcess", SignupRoutes::informationProcess);
        table.put("employee/getWelcome", SignupRoutes::getWelcome);
        table.put("employee/setWelcome", SignupRoutes::setWelcome);
        // The account area sends the codes of registration; this one serves the application
        // form until that area's route is in.
    }

    /**
     * The department list, as data[{uid, name}] and chemistSectionsList[{sectionsId,
     * sectionsName, isGood}]; isGood is "1" for the departments of the uid's profile.
     */
    static Reply departments(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        List<String> chosen = account == null ? List.of() : List.of(text(account.profile.get("sectionsId")).split(","));
        List<Map<String, String>> data = new ArrayList<>();
        List<Map<String, String>> tags = new ArrayList<>();
        for (JsonElement element : r.store.catalogue("departments")) {
            JsonObject department = element.getAsJsonObject();
            String id = department.get("id").getAsString();
            String name = department.get("name").getAsString();
            data.add(Map.of("uid", id, "name", name));
            tags.add(Map.of("sectionsId", id, "sectionsName", name, "isGood", chosen.contains(id) ? "1" : "0"));
        }
        return Reply.ok().put("data", data).put("chemistSectionsList", tags);
    }

    /**
     * Stores within "distance" km of the caller's lat/lng, nearest first, as storeInfoList and
     * as data[{uid, storeName, distance, ...}]. No position gives no stores.
     */
    static Reply nearbyStores(Request r) {
        double[] here = position(r);
        Integer km = r.intParam("distance");
        if (km == null) {
            return Reply.code("1", "参数错误");
        }
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> store : stores(r)) {
            if (here != null && distance(here, store) <= km) {
                near.add(store);
            }
        }
        near.sort((a, b) -> Double.compare(distance(here, a), distance(here, b)));
        List<Map<String, Object>> data = new ArrayList<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> store : near) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", store.get("storeId"));
            row.put("storeName", store.get("storeName"));
            row.put("distance", km(distance(here, store)));
            row.put("lastName", "");
            row.put("avatarUrl", "");
            row.put("chemistName", "");
            row.put("sectionNames", "");
            data.add(row);
            items.add(item(store, here));
        }
        return Reply.ok().put("data", data).put("storeInfoList", items);
    }

    /** Stores whose name holds the keyword, "rows" of them from "start"; "7" when none are left. */
    static Reply searchStores(Request r) {
        Integer start = r.intParam("start");
        Integer rows = r.intParam("rows");
        if (start == null || rows == null || start < 0 || rows <= 0) {
            return Reply.code("1", "参数错误");
        }
        String keyword = r.param("keyword", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> store : stores(r)) {
            if (text(store.get("storeName")).contains(keyword)) {
                found.add(store);
            }
        }
        if (start >= found.size()) {
            return Reply.code("7", "没有更多数据");
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> store : found.subList(start, Math.min(found.size(), start + rows))) {
            page.add(item(store, position(r)));
        }
        return Reply.ok().put("storeInfoList", page);
    }

    /** The pharmacist agreement page as url.url, and the caller's position as data. */
    static Reply getUrl(Request r) {
        double[] here = position(r);
        Map<String, String> location = new LinkedHashMap<>();
        location.put("latitude", here == null ? "" : String.valueOf(here[0]));
        location.put("longitude", here == null ? "" : String.valueOf(here[1]));
        return Reply.ok().put("url", Map.of("url", page(r, "pharmacistAgreement")))
                .put("data", location);
    }

    /**
     * A sign-up application: chemistEnterS (type "2", store pharmacist) or chemistEnter (type
     * "1", with the SMS code). Allowed when the account never applied or was rejected ("8"
     * otherwise); "15" for a wrong code; a store unit ("department_type" "1") needs a known
     * storeId or an otherStore name ("9"); hospital and organisation need departmentName.
     * Keeps the form in the profile and sets the status to "1".
     */
    static Reply apply(Request r) {
        Users users = r.store.area(Users.class);
        Users.Account account = users.byUid(r.param("uid", ""));
        if (account == null || missing(r, APPLICATION)
                || (blank(r.param("sections")) && blank(r.param("otherSections")))) {
            return Reply.code("1", "参数错误");
        }
        Signup signup = r.store.area(Signup.class);
        String status = signup.status(account.uid)[0];
        if (!"0".equals(status) && !"3".equals(status)) {
            return Reply.code("8", "你已提交过申请，我们会尽快审核，请耐心等待");
        }
        if ("1".equals(r.param("type")) && !users.takeCode(r.param("cellphone"), r.param("code"))) {
            return Reply.code("15", "验证码错误，请重试");
        }
        String unit = r.param("department_type", "1");
        Map<String, Object> store = store(r, r.param("storeId"));
        if ("1".equals(unit) && store == null && blank(r.param("otherStore"))) {
            return Reply.code("9", "所属药店不能为空！");
        }
        if (!"1".equals(unit) && blank(r.param("departmentName"))) {
            return Reply.code("1", "参数错误");
        }
        Map<String, Object> profile = account.profile;
        synchronized (profile) {
            profile.put("realName", r.param("realname"));
            profile.put("avatar", r.param("avatar"));
            profile.put("gender", r.param("sex"));
            profile.put("birthday", r.param("birthday"));
            profile.put("city", r.param("workplace"));
            profile.put("storeId", store == null ? "" : store.get("storeId"));
            profile.put("storeName", store == null ? r.param("otherStore", "") : store.get("storeName"));
            profile.put("otherStore", r.param("otherStore", ""));
            profile.put("sectionsId", r.param("sections", ""));
            profile.put("otherSections", r.param("otherSections", ""));
            profile.put("signature", r.param("signature"));
            profile.put("skill", r.param("skill"));
            profile.put("chemistLicense", r.param("chemistLicense"));
            profile.put("idPhoto", r.param("idPhoto", ""));
            profile.put("licenseType", r.param("license_type"));
            profile.put("workCompany", unit);
            profile.put("jobType", r.param("job_type", ""));
            profile.put("hospital", r.param("departmentName", ""));
            profile.put("position", r.param("position", ""));
        }
        signup.setStatus(account.uid, "1", "");
        return Reply.ok();
    }

    /** The sign-up status as status{status, reason, intro, url}; the url is the page of the stage. */
    static Reply process(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        String[] status = r.store.area(Signup.class).status(account.uid);
        String stage = "5".compareTo(status[0]) <= 0 && "7".compareTo(status[0]) >= 0 ? "training" : "exam";
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("status", status[0]);
        answer.put("reason", status[1]);
        answer.put("intro", "");
        answer.put("url", page(r, stage) + "?uid=" + account.uid);
        return Reply.ok().put("status", answer);
    }

    /** Applies an approved pharmacist ("4") as hot pharmacist; "8" the second time. */
    static Reply applyHot(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        Signup signup = r.store.area(Signup.class);
        if (account == null || !"1".equals(r.param("status")) || !"4".equals(signup.status(account.uid)[0])) {
            return Reply.code("1", "参数错误");
        }
        return signup.applyHot(account.uid) ? Reply.ok() : Reply.code("8", "用户已经存在,不可重复提交");
    }

    /** The profile as chemistInformation; sections are the department names and the other text, joined by "、". */
    static Reply information(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        Map<String, Object> profile = account.profile;
        Map<String, String> info = new LinkedHashMap<>();
        synchronized (profile) {
            List<String> names = new ArrayList<>();
            for (String id : text(profile.get("sectionsId")).split(",")) {
                for (JsonElement element : r.store.catalogue("departments")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                        names.add(element.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
            if (!blank(text(profile.get("otherSections")))) {
                names.add(text(profile.get("otherSections")));
            }
            info.put("realname", text(profile.get("realName")));
            info.put("sections", String.join("、", names));
            info.put("workPlace", text(profile.get("city")));
            for (String key : new String[] {"avatar", "chemistLicense", "idPhoto", "signature", "skill", "sectionsId",
                    "otherSections", "storeId", "position", "gender", "birthday", "licenseType", "workCompany",
                    "hospital", "jobType"}) {
                info.put(key, text(profile.get(key)));
            }
        }
        return Reply.ok().put("chemistInformation", info);
    }

    /**
     * A profile change, kept at once and sent to review ("0"). "8" while a change is under
     * review; "9" for a store unit ("workCompany" "1") without a known store or otherStore.
     */
    static Reply updateInformation(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null || missing(r, PROFILE)
                || (blank(r.param("sections")) && blank(r.param("otherSections")))) {
            return Reply.code("1", "参数错误");
        }
        Signup signup = r.store.area(Signup.class);
        if ("0".equals(signup.review(account.uid)[0])) {
            return Reply.code("8", "你已提交过申请，我们会尽快审核，请耐心等待");
        }
        Map<String, Object> store = store(r, r.param("storeId"));
        if ("1".equals(r.param("workCompany")) && store == null && blank(r.param("otherStore"))) {
            return Reply.code("9", "所属药店不能为空！");
        }
        Map<String, Object> profile = account.profile;
        synchronized (profile) {
            profile.put("realName", r.param("realname"));
            profile.put("city", r.param("workPlace"));
            profile.put("sectionsId", r.param("sections", ""));
            if (store != null) {
                profile.put("storeName", store.get("storeName"));
            }
            for (String key : new String[] {"avatar", "chemistLicense", "idPhoto", "signature", "skill", "otherSections",
                    "storeId", "otherStore", "position", "gender", "birthday", "licenseType", "workCompany", "hospital",
                    "jobType"}) {
                profile.put(key, r.param(key, ""));
            }
        }
        signup.setReview(account.uid, "0", "");
        return Reply.ok();
    }

    /** The review of the last profile change as status{status, reason}. */
    static Reply informationProcess(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        String[] review = r.store.area(Signup.class).review(account.uid);
        return Reply.ok().put("status", Map.of("status", review[0], "reason", review[1]));
    }

    /** The greeting sent to new fans, as employeeInfo.welcome ("" until one is saved). */
    static Reply getWelcome(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        return Reply.ok().put("employeeInfo", Map.of("welcome", text(account.profile.get("welcome"))));
    }

    static Reply setWelcome(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null || blank(r.param("text"))) {
            return Reply.code("1", "参数错误");
        }
        account.profile.put("welcome", r.param("text"));
        return Reply.ok();
    }

    /** Sends an SMS code to an 11-digit phone ("13" otherwise); the code is kept in Users. */
    /** The catalogue's stores, then those added to Signup; each with storeId, storeName, lat, lng. */
    private static List<Map<String, Object>> stores(Request r) {
        List<Map<String, Object>> stores = new ArrayList<>();
        JsonArray catalogue = r.store.catalogue("stores");
        for (JsonElement element : catalogue) {
            Map<String, Object> store = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                store.put(field.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                        ? (Object) value.getAsDouble() : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            stores.add(store);
        }
        stores.addAll(r.store.area(Signup.class).addedStores());
        return stores;
    }

    private static Map<String, Object> store(Request r, String storeId) {
        for (Map<String, Object> store : stores(r)) {
            if (store.get("storeId").equals(storeId)) {
                return store;
            }
        }
        return null;
    }

    /** One store as the app's StoreListItem reads it. */
    private static Map<String, Object> item(Map<String, Object> store, double[] here) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("storeId", store.get("storeId"));
        item.put("storeName", store.get("storeName"));
        item.put("distance", here == null ? "" : km(distance(here, store)));
        String tags = text(store.get("tags"));
        for (int i = 1; i <= 6; i++) {
            item.put("tag" + i, tags.contains(String.valueOf(i)) ? "1" : "0");
        }
        item.put("isCoupon", "1".equals(text(store.get("isCoupon"))) ? "1" : "0");
        item.put("storePic", "");
        item.put("commentNum", text(store.get("commentNum")));
        item.put("rank", text(store.get("rank")));
        item.put("storeLabel", text(store.get("storeLabel")));
        return item;
    }

    /** The caller's lat/lng from the signing parameters, or null when unknown (absent or 0). */
    private static double[] position(Request r) {
        try {
            double lat = Double.parseDouble(r.param("lat", ""));
            double lng = Double.parseDouble(r.param("lng", ""));
            return lat == 0 && lng == 0 ? null : new double[] {lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double distance(double[] here, Map<String, Object> store) {
        double lat1 = Math.toRadians(here[0]);
        double lat2 = Math.toRadians(((Number) store.get("lat")).doubleValue());
        double dLng = Math.toRadians(((Number) store.get("lng")).doubleValue() - here[1]);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    private static String km(double km) {
        return String.format(java.util.Locale.ROOT, "%.1fkm", km);
    }

    private static String page(Request r, String name) {
        return r.baseUrl + "/ydzx/business/apppage/" + name + ".html";
    }

    private static boolean missing(Request r, String[] names) {
        for (String name : names) {
            if (blank(r.param(name))) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
