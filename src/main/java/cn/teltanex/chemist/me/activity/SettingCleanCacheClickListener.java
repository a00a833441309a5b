/*
 * Opens CleanCacheActivity from the settings screen. The intent is built on the activity's context
 * field and started by the settings activity itself.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class SettingCleanCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCleanCacheClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, CleanCacheActivity.class);
        this.activity.startActivity(intent);
    }
}
