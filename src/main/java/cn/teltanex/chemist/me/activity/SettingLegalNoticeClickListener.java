/*
 * Opens LegalNoticeActivity from the settings screen. An explicit intent is built on the settings
 * activity's context and started from that activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class SettingLegalNoticeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLegalNoticeClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, LegalNoticeActivity.class);
        this.activity.startActivity(intent);
    }
}
