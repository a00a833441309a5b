/*
 * Opens AboutUsActivity when the settings item is clicked. The intent is built on the settings
 * activity's context field and started from that activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class SettingAboutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAboutClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, AboutUsActivity.class);
        this.activity.startActivity(intent);
    }
}
