/*
 * Reloads the withdrawal records through the callback's activity when tapped, passing true to
 * loadRecords.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class WithdrawRecordReloadListener implements View.OnClickListener {
    final WithdrawRecordListCallback parent;

    WithdrawRecordReloadListener(WithdrawRecordListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadRecords(true);
    }
}
