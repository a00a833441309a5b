/*
 * Back action for the employee-info status screen. When the activity's from value is "ggg", it
 * finishes with RESULT_OK and an empty Intent. For any other value, including null or blank, it
 * finishes without setting a result, so the caller receives Android's default RESULT_CANCELED.
 */
package cn.teltanex.chemist.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;

class StatusBackClickListener implements View.OnClickListener {
    final UpdateEmployeeInfoStatusActivity activity;

    StatusBackClickListener(UpdateEmployeeInfoStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotBlank(activity.from) && activity.from.equals("ggg")) {
            Intent it = new Intent();
            activity.setResult(Activity.RESULT_OK, it);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
