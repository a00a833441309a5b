/*
 * Broadcast receiver that UpdateService.startDownload registers for system download-complete
 * events.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.lidroid.xutils.util.LogUtils;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final UpdateService updateService;

    DownloadCompleteReceiver(UpdateService service) {
        updateService = service;
    }

    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if (s.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            LogUtils.e("=更=新=相=关=监听到下载完成");
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Only the download whose id was saved under downId is installed; completed downloads
            // with any other id are ignored. The service's DownloadManager resolves that id to a
            // URI for the installer, and then the service stops itself.
            if (PreferenceUtil.getLong("downId") == downloadId) {
                PreferenceUtil.putString("update_isshowtips", "2");
                updateService.installApk(updateService.downloadManager.getUriForDownloadedFile(downloadId));
                updateService.stopSelf();
            }
        }
    }
}
