/*
 * Started service that acts on the VersionUpdateEntity passed in the entity extra, choosing a path
 * by its isMust value. For 1 it queues the APK on the system DownloadManager, and a registered
 * DownloadCompleteReceiver installs it when that download finishes. For 2 and 3 it checks
 * preferences for a file already downloaded for the same version code. If one exists, it shows a
 * system-alert dialog that offers installation; otherwise it downloads in the background through
 * FileUploader, and DownloadCacheCallback records the result for the next start.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.view.WindowManager;

import cn.teltanex.chemist.me.dialog.NotifyDialog;
import cn.teltanex.chemist.pubblico.entity.VersionUpdateEntity;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StorageUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * 更新服务
 */
public class UpdateService extends Service{

    private HttpUtils httpUtils = new HttpUtils();
    /**
     * Set only in startDownload; DownloadCompleteReceiver uses it to resolve the finished
     * download's URI.
     */
    DownloadManager downloadManager;
    DownloadCompleteReceiver downloadReceiver;

    /**
     * Update details from the latest start intent, read by the callbacks and listeners that hold
     * this service.
     */
    VersionUpdateEntity versionInfo;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns true only when the cached version code equals the requested one and the cached path
     * names an existing regular file. For example, a cached 20 with its file present and a request
     * for 21 gives false, so the caller downloads again.
     */
    private boolean isDownloaded(int versionNumber) {
        LogUtils.e("=更=新=相=关=接口的" + versionNumber);
        LogUtils.e("=更=新=相=关=下载时缓存的" + PreferenceUtil.getInt("update_download_versioncode"));
        LogUtils.e("=更=新=相=关=下载时缓存的" + PreferenceUtil.getString("update_download_filepath"));
        //判断是否下载的版本也是这个
        if (versionNumber == PreferenceUtil.getInt("update_download_versioncode")) {
            //判断是否存在更新包文件
            File file = new File(PreferenceUtil.getString("update_download_filepath"));
            if (file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    private void downloadUpdate() {
        // A leftover file is deleted together with its cached version code, path and tips flag.
        // isDownloaded then stays false until DownloadCacheCallback records the new download.
        File file = new File(PreferenceUtil.getString("update_download_filepath"));
        if (file.exists() && file.isFile()) {
            file.delete();
            PreferenceUtil.remove("update_download_filepath");
            PreferenceUtil.remove("update_download_versioncode");
            PreferenceUtil.remove("update_isshowtips");
        }
        //下载更新文件
        String url = versionInfo.downloadUrl;
        // The download always uses the fixed name zsyd.apk in the app download directory.
        String path = StorageUtils.getDownloadDir() + File.separator + "zsyd.apk";
        // Carriage returns and line feeds are removed from the server URL before it is used.
        FileUploader.getInstance().download(url.replace("\r", "").replace("\n", ""), path, true, true, new DownloadCacheCallback(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //判断更新节点，根据服务器返回的节点
        LogUtils.e("=更=新=相=关=service");
        // A missing or unreadable entity extra ends this start with START_NOT_STICKY. This
        // includes a null intent, whose call throws and is caught here.
        try {
            versionInfo = (VersionUpdateEntity) intent.getSerializableExtra("entity");
        } catch (Exception e) {
            return Service.START_NOT_STICKY;
        }
        if (versionInfo == null) {
            return Service.START_NOT_STICKY;
        }

        String isMust = versionInfo.isMust;
        // isMust must not be null, because switching on a null String throws. Any value other than
        // 1, 2 or 3 takes no action.
        switch (isMust) {
            case "1":
                //省略控件，直接下载
                //判断是否是wifi下载
                if (intent.getBooleanExtra("isWifi", true)) {
                    //Wifi网络情况下下载
                    LogUtils.e("=更=新=相=关=wifi下载");
                    startDownload(true);
                } else {
                    //移动网络下载
                    LogUtils.e("=更=新=相=关=立即更新");
                    startDownload(false);
                }
                break;
            case "2":
                if (isDownloaded(versionInfo.versionCode)) {
                    // Set to 0 when the install prompt is shown; DownloadCompleteReceiver sets it
                    // to 2 after an automatic install.
                    PreferenceUtil.putString("update_isshowtips", "0");
                    LogUtils.e("=更=新=相=关===tanchuanzhuang");
                    NotifyDialog notifyDialog = new NotifyDialog(this);
                    notifyDialog.setMessage(versionInfo.updateContent);
                    notifyDialog.hideIcon();
                    notifyDialog.setSecondButtonText("以后再说");
                    notifyDialog.setSecondListener(new DialogDismissListener(this));
                    notifyDialog.setFirstListener(new InstallClickListener(this));
                    // The system-alert window type lets a dialog appear from a service, which has
                    // no activity window to attach to.
                    notifyDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    notifyDialog.show();
                } else {
                    LogUtils.e("=更=新=相=关====qiangzhixizai");
                    downloadUpdate();
                }
                break;
            case "3":
                if (isDownloaded(versionInfo.versionCode)) {
                    PreferenceUtil.putString("update_isshowtips", "0");
                    LogUtils.e("=更=新=相=关===tanchuanzhuang");
                    NotifyDialog notifyDialog = new NotifyDialog(this);
                    notifyDialog.setMessage(versionInfo.updateContent);
                    notifyDialog.hideIcon();
                    notifyDialog.setSecondButtonText("以后再说");
                    // Unlike case 2, both buttons here also reopen MainActivity with close set to
                    // 1.
                    notifyDialog.setSecondListener(new MainLaunchClickListener(this));
                    notifyDialog.setFirstListener(new InstallAndLaunchClickListener(this));
                    notifyDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    notifyDialog.show();
                } else {
                    LogUtils.e("=更=新=相=关====qiangzhixizai");
                    downloadUpdate();
                }
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Opens the system package installer for the given APK URI. It receives file URIs built from
     * the saved path and the URI that DownloadManager returns.
     */
    void installApk(Uri parse) {
        LogUtils.e("=更=新=相=关=install");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(parse, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.e("=更=新=相=关=install");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }

    private void startDownload(boolean isWifiDownload) {
        // A saved downId greater than 0 means a DownloadManager download was already queued, so
        // only a toast is shown.
        if (PreferenceUtil.getLong("downId") > 0) {
            ToastUtils.show("正在下载中...");
        } else {
            //下载
            try {
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                downloadReceiver = new DownloadCompleteReceiver(this);
                Uri uri = Uri.parse(versionInfo.downloadUrl.replace("\r", "").replace("\n", ""));
                Request request = new Request(uri);
                // true limits the download to Wi-Fi; false allows Wi-Fi or mobile networks.
                request.setAllowedNetworkTypes(isWifiDownload ? Request.NETWORK_WIFI : Request.NETWORK_WIFI | Request.NETWORK_MOBILE);
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE);
                // Saved as zsyd.apk in the Downloads folder of the app's external files directory.
                request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "zsyd.apk");
                // enqueue returns the id that DownloadCompleteReceiver later compares with the
                // saved downId.
                Long downId = downloadManager.enqueue(request);
                // 保存下载ID信息
                PreferenceUtil.putLong("downId", downId.longValue());
                // 注册广播
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
