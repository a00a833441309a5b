/*
 * Install button for an update that is already downloaded. It builds a file URI from the path
 * DownloadCacheCallback saved, launches the installer through UpdateService.installApk, stops the
 * service, removes isMust2 and dismisses the dialog.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;
import android.net.Uri;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import java.io.File;

class InstallClickListener implements android.content.DialogInterface.OnClickListener {
    final UpdateService updateService;

    InstallClickListener(UpdateService service) {
        updateService = service;
    }

    public void onClick(DialogInterface dialog, int i) {
        UpdateService service = updateService;
        Uri uri = Uri.fromFile(new File(PreferenceUtil.getString("update_download_filepath")));
        service.installApk(uri);
        service.stopSelf();
        PreferenceUtil.remove("isMust2");
        dialog.dismiss();
    }
}
