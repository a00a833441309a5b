package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;
import android.content.Intent;

import cn.teltanex.chemist.pubblico.activity.MainActivity;

class MainLaunchClickListener implements DialogInterface.OnClickListener {
    final UpdateService updateService;

    MainLaunchClickListener(UpdateService updateservice) {
        updateService = updateservice;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent();
        intent.setClass(updateService, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("close", "1");
        updateService.startActivity(intent);
        dialoginterface.dismiss();
    }
}
