/*
 * Opens UpdateEmployeeInfoActivity from the status screen with the extra "from" set to "2" and
 * request code 1000, so its result returns to the status activity under that code.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class StartUpdateEmployeeInfoListener implements View.OnClickListener {
    final UpdateEmployeeInfoStatusActivity activity;

    StartUpdateEmployeeInfoListener(UpdateEmployeeInfoStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, UpdateEmployeeInfoActivity.class);
        intent.putExtra("from", "2");
        activity.startActivityForResult(intent, 1000);
    }
}
