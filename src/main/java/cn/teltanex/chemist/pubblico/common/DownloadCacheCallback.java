/*
 * Handles the background APK download that UpdateService.downloadUpdate starts. On success it
 * stores the version code and file path in preferences, and isDownloaded later compares against
 * these to decide whether to offer installation. On failure it only logs, so nothing is recorded
 * and the next start of the service downloads again.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class DownloadCacheCallback extends RequestCallBack<File> {
    final UpdateService updateService;

    DownloadCacheCallback(UpdateService service) {
        updateService = service;
    }

    public void onSuccess(ResponseInfo<File> responseInfo) {
        LogUtils.e("=更=新=相=关=写缓存不对？" + updateService.versionInfo.versionCode);
        PreferenceUtil.putInt("update_download_versioncode", updateService.versionInfo.versionCode);
        PreferenceUtil.putString("update_download_filepath",
                responseInfo.result.getPath());
    }

    public void onFailure(HttpException error, String s) {
        LogUtils.e("更=新=相=关=写缓存不对");
    }
}
