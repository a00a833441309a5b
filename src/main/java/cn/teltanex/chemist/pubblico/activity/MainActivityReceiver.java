package cn.teltanex.chemist.pubblico.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainActivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every intent is received and ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
