/*
 * Install button for an update that is already downloaded. It starts the installer on the file
 * path that DownloadCacheCallback saved, stops the update service and removes isMust2. It then
 * opens MainActivity with the close extra set to 1 and dismisses the dialog.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import java.io.File;

class InstallAndLaunchClickListener implements
        android.content.DialogInterface.OnClickListener {
    final UpdateService updateService;

    InstallAndLaunchClickListener(UpdateService service) {
        updateService = service;
    }

    public void onClick(DialogInterface dialog, int i) {
        UpdateService service = updateService;
        Uri uri = Uri.fromFile(new File(PreferenceUtil.getString("update_download_filepath")));
        service.installApk(uri);
        service.stopSelf();
        PreferenceUtil.remove("isMust2");

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context, not from an activity.
        Intent intent = new Intent();
        intent.setClass(updateService, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("close", "1");
        updateService.startActivity(intent);
        dialog.dismiss();
    }
}
