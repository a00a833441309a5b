package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;
import android.net.Uri;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import java.io.File;

class InstallClickListener implements android.content.DialogInterface.OnClickListener {
    final UpdateService updateService;

    InstallClickListener(UpdateService updateservice) {
        updateService = updateservice;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        UpdateService updateservice = updateService;
        Uri uri = Uri.fromFile(new File(PreferenceUtil.getString("update_download_filepath")));
        updateservice.installApk(uri);
        updateservice.stopSelf();
        PreferenceUtil.remove("isMust2");
        dialoginterface.dismiss();
    }
}
