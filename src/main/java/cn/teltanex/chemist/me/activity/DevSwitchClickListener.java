/*
 * Opens DevSwitchActivity from the login screen when the bound view is clicked. The intent is
 * built from the login activity's stored context, and no result is expected back.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.develop.activity.DevSwitchActivity;

class DevSwitchClickListener implements View.OnClickListener{

    final LoginActivity activity;

    DevSwitchClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, DevSwitchActivity.class));
    }
}
