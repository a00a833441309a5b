/*
 * Opens DevSwitchActivity from the develop package when the settings item is clicked. The intent
 * is built on the settings activity's context and started by that activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.develop.activity.DevSwitchActivity;

class SettingDevSwitchClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDevSwitchClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, DevSwitchActivity.class);
        this.activity.startActivity(intent);
    }
}
