/*
 * Reload action for the withdraw-record detail error view; a click asks the callback's activity to
 * load the detail again.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class RecordDetailReloadListener implements View.OnClickListener {
    final WithdrawRecordDetailCallback parent;

    RecordDetailReloadListener(WithdrawRecordDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadDetail();
    }
}
