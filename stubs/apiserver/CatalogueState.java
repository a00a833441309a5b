// Stands in for the app's HTTP API server: what the drug, encyclopedia and activity area adds to its catalogue.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Drugs, drug comments, activity banners and store pharmacists added while the server runs;
 * the routes read them after the catalogue's own lists (catalogue.json). Reach it as
 * {@code store.area(CatalogueState.class)}.
 */
public final class CatalogueState {
    private final JsonArray drugs = new JsonArray();
    private final JsonArray comments = new JsonArray();
    private final JsonArray ads = new JsonArray();
    private final Map<String, List<String>> pharmacists = new LinkedHashMap<>();

    /**
     * A drug of the class (a classId of drugClasses) that no store stocks yet; otc, western and
     * insured give its OTC / 西药 / 医保 flags.
     */
    public synchronized void addDrug(String drugId, String drugName, String classId, boolean otc, boolean western,
            boolean insured) {
        JsonObject drug = new JsonObject();
        drug.addProperty("drugId", drugId);
        drug.addProperty("drugName", drugName);
        drug.addProperty("classId", classId);
        drug.addProperty("form", "片剂");
        drug.addProperty("pack", "");
        drug.addProperty("companyName", "");
        drug.addProperty("OTC", otc ? "1" : "0");
        drug.addProperty("xiyao", western ? "1" : "0");
        drug.addProperty("yibao", insured ? "1" : "0");
        drugs.add(drug);
    }

    /** A user's comment on a drug, rank 1-5, dated now. */
    public synchronized void addComment(String drugId, String userName, int rank, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("drugId", drugId);
        comment.addProperty("userName", userName);
        comment.addProperty("rank", String.valueOf(rank));
        comment.addProperty("content", content);
        comment.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        comments.add(comment);
    }

    /** A banner of the activities home, opening the server's page of that file name. */
    public synchronized void addAd(String imgName, String imgPic, String page) {
        JsonObject ad = new JsonObject();
        ad.addProperty("imgName", imgName);
        ad.addProperty("imgPic", imgPic);
        ad.addProperty("page", page);
        ads.add(ad);
    }

    /** Makes the account (a Users uid) a pharmacist of the store. */
    public synchronized void addStorePharmacist(String storeId, String uid) {
        pharmacists.computeIfAbsent(storeId, k -> new ArrayList<>()).add(uid);
    }

    synchronized JsonArray drugs() {
        return drugs.deepCopy();
    }

    synchronized JsonArray comments() {
        return comments.deepCopy();
    }

    synchronized JsonArray ads() {
        return ads.deepCopy();
    }

    synchronized List<String> pharmacists(String storeId) {
        return new ArrayList<>(pharmacists.getOrDefault(storeId, new ArrayList<>()));
    }
}
