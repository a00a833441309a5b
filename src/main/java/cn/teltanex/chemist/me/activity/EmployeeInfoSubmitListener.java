/*
 * Handles the confirm button of the employee-info dialog. It submits the RequestParams captured
 * when the listener was built, then dismisses the activity's confirmDialog.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;

class EmployeeInfoSubmitListener implements DialogInterface.OnClickListener {
    final UpdateEmployeeInfoActivity activity;
    final RequestParams params;

    EmployeeInfoSubmitListener(UpdateEmployeeInfoActivity activity, RequestParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitUpdate(params);
        activity.confirmDialog.dismiss();
    }
}
