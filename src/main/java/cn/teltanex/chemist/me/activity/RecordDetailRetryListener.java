/*
 * Retry action for the withdraw-record detail network error view; a click reloads the detail
 * through the callback's activity, as the reload listener does.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class RecordDetailRetryListener implements View.OnClickListener {
    final WithdrawRecordDetailCallback parent;

    RecordDetailRetryListener(WithdrawRecordDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadDetail();
    }
}
