/*
 * Hides the breakdown layout of YesterdayIncomeActivity on tap, whatever its current state, unlike
 * the toggling DetailLayoutClickListener.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

/**
 * A tap on the open breakdown closes it.
 */
class DetailCloseLayoutClickListener implements View.OnClickListener {
    final YesterdayIncomeActivity activity;

    DetailCloseLayoutClickListener(YesterdayIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailLayout.setVisibility(View.GONE);
    }
}
