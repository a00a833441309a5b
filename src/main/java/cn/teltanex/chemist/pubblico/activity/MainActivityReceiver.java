package cn.teltanex.chemist.pubblico.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.teltanex.chemist.pubblico.common.UpdateService;

class MainActivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The update tip is only received (its state is in the prefs the settings screen reads); an
     * update broadcast hands its extras ("entity", "isWifi") on to UpdateService.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.teltanex.chemist.UPDATE_BROADCAST".equals(intent.getAction())) {
            context.startService(new Intent(intent).setClass(context, UpdateService.class));
        }
    }
}
