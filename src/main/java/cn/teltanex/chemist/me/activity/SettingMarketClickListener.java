/*
 * Sends the user to this app's page in an app store through a market: URI view intent.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SettingMarketClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingMarketClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=cn.teltanex.chemist");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the store opens in its own task.
            int flags = 268435456;
            intent.addFlags(flags);
            this.activity.startActivity(intent);
        }
        catch(Exception e) {
            e.printStackTrace();
            ToastUtils.show("请先安装应用市场");
        }
    }
}
