/*
 * Does what WithdrawRecordReloadListener does: a tap calls loadRecords(true) on the callback's
 * activity.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class WithdrawRecordRetryListener implements View.OnClickListener {
    final WithdrawRecordListCallback parent;

    WithdrawRecordRetryListener(WithdrawRecordListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadRecords(true);
    }
}
