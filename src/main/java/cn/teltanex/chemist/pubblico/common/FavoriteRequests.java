/*
 * Builds the favourite and collect endpoint URLs with ApiUrls.signUrl and sends each one as a GET
 * through the shared HttpUtils from FileUploader, logging the URL first. The caller's
 * RequestCallBack gets the response, and none of the methods check their arguments.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.util.FileUploader;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class FavoriteRequests {
    /**
     * 收藏店铺
     */
    public static void addTypedFavorite(String id, String storeId, String distance, RequestCallBack<?> callBack) {
        // Store ids go to signUrl in parameter order: user id, store id, distance.
        String url = ApiUrls.signUrl(ApiUrls.collectStoreUrl, id, storeId, distance);
        LogUtils.e("收藏==" + url);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * 取消收藏
     */
    public static void cancelTypedFavorite(String id, String storeId, String distance,
                                     RequestCallBack<?> callBack) {
        // Uses the same argument order as addTypedFavorite, so both requests identify the store
        // the same way.
        String url = ApiUrls.signUrl(ApiUrls.cancelCollectUrl, id, storeId, distance);
        LogUtils.e("取消收藏==" + url);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * Parameters arrive as type, articleId, userId, but signUrl receives userId first; aligning
     * the call with the signature would change the URL.
     */
    public static void addFavorite(String type, String articleId, String userId, RequestCallBack<?> callBack) {
        String url = ApiUrls.signUrl(ApiUrls.newsFavorUrl, userId, type, articleId);
        LogUtils.e("收藏-->" + url);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * 取消文章收藏
     */
    public static void cancelFavorite(String type, String articleId, String userId, RequestCallBack<?> callBack) {
        // Same order as addFavorite: userId, type, articleId.
        String url = ApiUrls.signUrl(ApiUrls.cancelFavorUrl, userId, type, articleId);
        LogUtils.e("取消收藏-->" + url);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    public static void queryFavoriteStatus(String id, String contentId, String userId, RequestCallBack<?> callBack) {
        // As with the article calls, userId goes ahead of id and contentId here.
        String url = ApiUrls.signUrl(ApiUrls.checkNewsFavUrl, userId, id, contentId);
        LogUtils.e("文章收藏状态-->" + url);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * 更新症状收藏状态
     */
    public static void queryProductFavorite(String id, String userId, RequestCallBack<?> callBack) {
        // userId is passed before the item id, matching the other query calls.
        String url = ApiUrls.signUrl(ApiUrls.symptomFavUrl, userId, id);
        LogUtils.e("症状收藏状态-->" + url);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }
}
