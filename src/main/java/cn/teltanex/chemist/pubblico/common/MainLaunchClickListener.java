/*
 * Later button of the case 3 update dialog. It leaves the update uninstalled and starts
 * MainActivity with close set to 1. FLAG_ACTIVITY_NEW_TASK is needed because the context is a
 * service.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;
import android.content.Intent;

import cn.teltanex.chemist.pubblico.activity.MainActivity;

class MainLaunchClickListener implements DialogInterface.OnClickListener {
    final UpdateService updateService;

    MainLaunchClickListener(UpdateService service) {
        updateService = service;
    }

    public void onClick(DialogInterface dialog, int i) {
        Intent intent = new Intent();
        intent.setClass(updateService, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("close", "1");
        updateService.startActivity(intent);
        dialog.dismiss();
    }
}
