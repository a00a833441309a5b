// Stands in for the app's HTTP API server: drugs, encyclopedia and activities.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes of drugs, encyclopedia and activities, computed from catalogue.json's lists
 * (drugClasses, drugs, drugComments, offices, diseases, symptoms, activityAds, activityPromotions,
 * activityModules) and what {@link CatalogueState} adds. Lists answer "7" when nothing matches
 * and page by start/rows, 20 rows when rows is empty.
 */
final class CatalogueRoutes implements Routes {
    private static final String PAGES = "/ydzx/business/apppage/";

    @Override
    public void register(Map<String, Route> table) {
        table.put("drug/getdrugclassify", r -> Reply.ok().put("classifyList", r.store.catalogue("drugClasses")));
        table.put("news/searchDrug", CatalogueRoutes::searchDrug);
        table.put("drug/getdruglistbycalss", CatalogueRoutes::drugsOfClass);
        table.put("drug/newGetGoodsInfo", CatalogueRoutes::goodsInfo);
        table.put("drug/getDrugCommentList", CatalogueRoutes::drugComments);
        table.put("business/storeDrugList", CatalogueRoutes::storeDrugs);
        table.put("drug/getEncyclopediaDiseaseOfficeList", r -> Reply.ok().put("bigOfficeList", r.store.catalogue("offices")));
        table.put("drug/getEncyclopediaSymptomOfficeList", r -> Reply.ok().put("bigOfficeList", r.store.catalogue("offices")));
        table.put("find/encyclopediaDiseaseSearch", r -> search(r, "diseases", "disease"));
        table.put("find/encyclopediaSymptomSearch", r -> search(r, "symptoms", "symptom"));
        table.put("find/getEncyclopediaDiseaseList", r -> officeList(r, "diseases", "disease", "Disease"));
        table.put("find/getEncyclopediaSymptomList", r -> officeList(r, "symptoms", "symptom", "Symptom"));
        table.put("store/activityHome", CatalogueRoutes::activityHome);
    }

    private static CatalogueState state(Request r) {
        return r.store.area(CatalogueState.class);
    }

    /** The catalogue's drugs followed by those added since. */
    private static List<JsonObject> drugs(Request r) {
        List<JsonObject> all = objects(r.store.catalogue("drugs"));
        all.addAll(objects(state(r).drugs()));
        return all;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject drug(Request r, String drugId) {
        for (JsonObject drug : drugs(r)) {
            if (text(drug, "drugId").equals(drugId)) {
                return drug;
            }
        }
        return null;
    }

    /** One page of the list by start and rows (20 when rows is empty), or null when the page is empty. */
    private static <T> List<T> page(Request r, List<T> all) {
        Integer start = r.intParam("start");
        Integer rows = r.intParam("rows");
        int from = Math.max(start == null ? 0 : start, 0);
        int to = Math.min(all.size(), from + (rows == null || rows <= 0 ? 20 : rows));
        return from < to ? all.subList(from, to) : null;
    }

    private static String url(Request r, String file) {
        return file.isEmpty() ? "" : r.baseUrl + "/uploads/" + file;
    }

    /** Lowest and highest price: the store's own when it stocks the drug, else over every store; null when none. */
    private static BigDecimal[] priceRange(JsonObject drug, String storeId) {
        JsonObject prices = object(drug, "prices");
        if (!storeId.isEmpty() && prices.has(storeId)) {
            BigDecimal price = new BigDecimal(text(prices, storeId));
            return new BigDecimal[] {price, price};
        }
        BigDecimal low = null;
        BigDecimal high = null;
        for (Map.Entry<String, JsonElement> entry : prices.entrySet()) {
            BigDecimal price = new BigDecimal(entry.getValue().getAsString());
            low = low == null || price.compareTo(low) < 0 ? price : low;
            high = high == null || price.compareTo(high) > 0 ? price : high;
        }
        return low == null ? null : new BigDecimal[] {low, high};
    }

    /** The row of a drug list: names, first picture, price range, badges and promotion flags. */
    private static Map<String, Object> summary(Request r, JsonObject drug, String storeId) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[] {"drugId", "drugName", "form", "companyName", "pack", "OTC", "xiyao", "yibao"}) {
            row.put(key, text(drug, key));
        }
        JsonArray pictures = array(drug, "pictures");
        row.put("drugPic", pictures.size() == 0 ? "" : url(r, pictures.get(0).getAsString()));
        BigDecimal[] range = priceRange(drug, storeId);
        row.put("lowestPrice", range == null ? "" : range[0].toPlainString());
        row.put("highestPrice", range == null ? "" : range[1].toPlainString());
        row.put("numberType", "4");
        JsonObject promotions = object(drug, "promotions");
        row.put("gift", flag(promotions, "giftDrugId"));
        row.put("concessions", array(promotions, "coupons").size() > 0 ? "1" : "0");
        row.put("fullCut", flag(promotions, "fullCutInfo"));
        row.put("discount", flag(promotions, "buyDiscountInfo"));
        row.put("suit", "0");
        return row;
    }

    private static String flag(JsonObject object, String key) {
        return text(object, key).isEmpty() ? "0" : "1";
    }

    /** Drug names containing the text, as {classId: drugId, className: drugName}. */
    static Reply searchDrug(Request r) {
        String text = r.param("text", "").trim();
        if (text.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (JsonObject drug : drugs(r)) {
            if (text(drug, "drugName").contains(text)) {
                found.add(Map.of("classId", text(drug, "drugId"), "className", text(drug, "drugName")));
            }
        }
        return found.isEmpty() ? Reply.code("7", "暂无数据") : Reply.ok().put("drugList", found);
    }

    /**
     * Drugs of a class, filtered by type, a comma list of 1 OTC, 2 处方药 (not OTC), 3 中成药
     * (not western), 4 西药, 5 医保药; every filter must hold.
     */
    static Reply drugsOfClass(Request r) {
        String classId = r.param("classId", "");
        List<String> filters = new ArrayList<>();
        for (String filter : r.param("type", "").split(",")) {
            if (!filter.trim().isEmpty()) {
                filters.add(filter.trim());
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject drug : drugs(r)) {
            if (text(drug, "classId").equals(classId) && matches(drug, filters)) {
                found.add(summary(r, drug, ""));
            }
        }
        List<Map<String, Object>> page = page(r, found);
        return page == null ? Reply.code("7", "暂无数据") : Reply.ok().put("drugList", page);
    }

    private static boolean matches(JsonObject drug, List<String> filters) {
        boolean otc = "1".equals(text(drug, "OTC"));
        boolean western = "1".equals(text(drug, "xiyao"));
        for (String filter : filters) {
            boolean holds;
            switch (filter) {
                case "1": holds = otc; break;
                case "2": holds = !otc; break;
                case "3": holds = !western; break;
                case "4": holds = western; break;
                case "5": holds = "1".equals(text(drug, "yibao")); break;
                default: holds = true;
            }
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    /** A drug's comments, newest first. */
    private static List<JsonObject> comments(Request r, String drugId) {
        List<JsonObject> all = objects(r.store.catalogue("drugComments"));
        all.addAll(objects(state(r).comments()));
        all.removeIf(comment -> !text(comment, "drugId").equals(drugId));
        all.sort(Comparator.comparing((JsonObject comment) -> text(comment, "addTime")).reversed());
        return all;
    }

    static Reply drugComments(Request r) {
        List<JsonObject> page = page(r, comments(r, r.param("drugId", "")));
        return page == null ? Reply.code("7", "暂无数据") : Reply.ok().put("commentList", page);
    }

    /**
     * A drug's detail for the store (storeId may be empty): its facts and price range, pictures,
     * promotions and coupons, the hot sales (the other drugs, best sold first, of the store when
     * given), the store's pharmacists, the comment count, the share of good (4-5) ranks and the
     * three newest comments.
     */
    static Reply goodsInfo(Request r) {
        JsonObject drug = drug(r, r.param("drugId", ""));
        if (drug == null) {
            return Reply.code("1", "商品不存在");
        }
        String drugId = text(drug, "drugId");
        String storeId = r.param("storeId", "");
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[] {"drugId", "drugName", "form", "pack", "companyName", "OTC", "xiyao", "yibao",
                "indication", "originalPrice", "pregnancyLevel", "pregnancyDetail"}) {
            info.put(key, text(drug, key));
        }
        info.put("numberType", "4");
        JsonArray pictures = array(drug, "pictures");
        info.put("picPath", pictures.size() == 0 ? "" : url(r, pictures.get(0).getAsString()));
        BigDecimal[] range = priceRange(drug, storeId);
        info.put("lowestPrice", range == null ? "" : range[0].toPlainString());
        info.put("highestPrice", range == null ? "" : range[1].toPlainString());
        info.put("pregnancyIsShow", text(drug, "pregnancyLevel").isEmpty() ? "0" : "1");
        info.put("drugNotice", array(drug, "notices"));
        info.put("drugNoticeShow", array(drug, "notices").size() > 0 ? "1" : "0");
        info.put("isGraphic", "1");
        info.put("isGraphicUrl", r.baseUrl + PAGES + "drugGraphic.html?drugid=" + drugId);
        List<JsonObject> comments = comments(r, drugId);
        int good = 0;
        for (JsonObject comment : comments) {
            good += Integer.parseInt(text(comment, "rank")) >= 4 ? 1 : 0;
        }
        info.put("commentNum", String.valueOf(comments.size()));
        info.put("goodRank", comments.isEmpty() ? "100%" : (good * 100 / comments.size()) + "%");

        List<Map<String, String>> pictureList = new ArrayList<>();
        for (JsonElement picture : pictures) {
            pictureList.add(Map.of("imgUrl", url(r, picture.getAsString())));
        }
        JsonObject promotions = object(drug, "promotions");
        List<Map<String, String>> coupons = new ArrayList<>();
        for (JsonElement coupon : array(promotions, "coupons")) {
            coupons.add(Map.of("couponName", coupon.getAsString()));
        }
        JsonObject gift = drug(r, text(promotions, "giftDrugId"));
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("buyDiscountInfo", text(promotions, "buyDiscountInfo"));
        activity.put("fullCutInfo", text(promotions, "fullCutInfo"));
        activity.put("saleInfo", text(promotions, "saleInfo"));
        activity.put("buyGiftsInfo", gift == null ? Map.of() : Map.of("drugId", text(gift, "drugId"), "goodsName", "赠" + text(gift, "drugName")));
        activity.put("suitInfo", Map.of("num", ""));
        activity.put("couponList", coupons);

        List<JsonObject> hot = drugs(r);
        hot.removeIf(other -> text(other, "drugId").equals(drugId)
                || !storeId.isEmpty() && !object(other, "prices").has(storeId));
        hot.sort(Comparator.comparingInt((JsonObject other) -> other.has("sales") ? other.get("sales").getAsInt() : 0).reversed());
        List<Map<String, Object>> hotSales = new ArrayList<>();
        for (JsonObject other : hot.subList(0, Math.min(20, hot.size()))) {
            hotSales.add(summary(r, other, storeId));
        }

        return Reply.ok().put("drugInfo", info).put("drugPicList", pictureList).put("activityList", activity)
                .put("couponList", coupons).put("drugList", hotSales).put("ownStoreEmployeeList", pharmacists(r, storeId))
                .put("commentList", comments.subList(0, Math.min(3, comments.size())));
    }

    private static List<Map<String, String>> pharmacists(Request r, String storeId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String uid : state(r).pharmacists(storeId)) {
            Users.Account account = r.store.area(Users.class).byUid(uid);
            if (account != null) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("userName", String.valueOf(account.profile.getOrDefault("realName", account.phone)));
                row.put("avatar", String.valueOf(account.profile.getOrDefault("avatar", "")));
                row.put("storeId", storeId);
                row.put("onLine", String.valueOf(account.profile.getOrDefault("online", "0")));
                list.add(row);
            }
        }
        return list;
    }

    /** The drugs a store stocks whose names contain the text (all for an empty text), at the store's price. */
    static Reply storeDrugs(Request r) {
        String storeId = r.param("storeId", "");
        if (storeId.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        String text = r.param("text", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject drug : drugs(r)) {
            if (object(drug, "prices").has(storeId) && text(drug, "drugName").contains(text)) {
                Map<String, Object> row = summary(r, drug, storeId);
                row.put("goodsPrice", text(object(drug, "prices"), storeId));
                found.add(row);
            }
        }
        return found.isEmpty() ? Reply.code("7", "暂无数据") : Reply.ok().put("drugList", found);
    }

    /** Diseases or symptoms whose names contain the keyword, as {kindId, kindName}. */
    private static Reply search(Request r, String list, String kind) {
        String keyword = r.param(kind + "Name", "").trim();
        if (keyword.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (JsonObject entry : objects(r.store.catalogue(list))) {
            if (text(entry, kind + "Name").contains(keyword)) {
                found.add(entry(entry, kind));
            }
        }
        return found.isEmpty() ? Reply.code("7", "未搜索到相关结果") : Reply.ok().put(kind + "List", found);
    }

    private static Map<String, String> entry(JsonObject entry, String kind) {
        return Map.of(kind + "Id", text(entry, kind + "Id"), kind + "Name", text(entry, kind + "Name"));
    }

    /**
     * An office's diseases or symptoms: the common ones under common{Kind}List, the others under
     * other{Kind}List grouped by initial letter, A to Z.
     */
    private static Reply officeList(Request r, String list, String kind, String kindTitle) {
        String officeId = r.param("officeId", "");
        List<Map<String, String>> common = new ArrayList<>();
        Map<String, List<Map<String, String>>> others = new TreeMap<>();
        for (JsonObject entry : objects(r.store.catalogue(list))) {
            if (!text(entry, "officeId").equals(officeId)) {
                continue;
            }
            if (entry.has("common") && entry.get("common").getAsBoolean()) {
                common.add(entry(entry, kind));
            } else {
                others.computeIfAbsent(text(entry, "letter"), k -> new ArrayList<>()).add(entry(entry, kind));
            }
        }
        if (common.isEmpty() && others.isEmpty()) {
            return Reply.code("7", "暂无数据");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> group : others.entrySet()) {
            groups.add(Map.of("head", group.getKey(), kind + "List", group.getValue()));
        }
        return Reply.ok().put("common" + kindTitle + "List", common).put("other" + kindTitle + "List", groups);
    }

    /** The activities home: the banners, then modules A to D with their promotions, each opening a page of the server. */
    static Reply activityHome(Request r) {
        List<Map<String, String>> ads = new ArrayList<>();
        List<JsonObject> all = objects(r.store.catalogue("activityAds"));
        all.addAll(objects(state(r).ads()));
        for (JsonObject ad : all) {
            ads.add(Map.of("imgName", text(ad, "imgName"), "imgPic", url(r, text(ad, "imgPic")),
                    "imgUrl", r.baseUrl + PAGES + text(ad, "page")));
        }
        Map<String, Map<String, String>> promotions = new LinkedHashMap<>();
        for (JsonObject promotion : objects(r.store.catalogue("activityPromotions"))) {
            promotions.put(text(promotion, "promotionId"), Map.of("promotionId", text(promotion, "promotionId"),
                    "title", text(promotion, "title"), "introduce", text(promotion, "introduce"),
                    "pic", url(r, text(promotion, "pic")), "directoryUrl", r.baseUrl + PAGES + text(promotion, "page")));
        }
        List<Map<String, Object>> modules = new ArrayList<>();
        for (JsonObject module : objects(r.store.catalogue("activityModules"))) {
            List<Map<String, String>> items = new ArrayList<>();
            for (JsonElement id : array(module, "promotions")) {
                if (promotions.containsKey(id.getAsString())) {
                    items.add(promotions.get(id.getAsString()));
                }
            }
            modules.add(Map.of("moduleId", text(module, "moduleId"), "type", text(module, "type"), "promotionList", items));
        }
        return Reply.ok().put("homeRelationImgList", ads).put("moduleList", modules);
    }
}
