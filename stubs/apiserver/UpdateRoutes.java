// Stands in for the app's HTTP API server: the update check route.
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** The update check: UpdateManager's versionUpdateUrl. */
final class UpdateRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
        table.put("user/userVersionUpdate", UpdateRoutes::versionUpdate);
    }

    /**
     * appId must be the one the server holds versions for and versionCode a number ("1"
     * otherwise). "7" when the app's versionCode is the newest or newer; else "0" with the
     * newest version under "versionInfo".
     */
    static Reply versionUpdate(Request request) {
        Integer versionCode = request.intParam("versionCode");
        if (!request.store.area(UpdateState.class).serves(request.param("appId")) || versionCode == null) {
            return Reply.code("1", "参数错误");
        }
        Store.Version latest = request.store.latestVersion();
        if (versionCode >= latest.versionCode) {
            return Reply.code("7", "当前应用已经是最新版本");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("versionCode", latest.versionCode);
        info.put("versionNumber", latest.versionNumber);
        info.put("downloadUrl", request.baseUrl + "/download/" + latest.apkName());
        info.put("updateContent", latest.updateContent);
        info.put("isMust", latest.isMust);
        return Reply.ok().put("versionInfo", info);
    }
}
