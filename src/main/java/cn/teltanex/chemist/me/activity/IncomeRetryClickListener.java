/*
 * Retry handler for the income screen's network-error view. A click calls loadIncomeData on the
 * activity, which it reaches through the failed callback.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class IncomeRetryClickListener implements View.OnClickListener {
    final IncomeInfoCallback incomeCallback;

    IncomeRetryClickListener(IncomeInfoCallback incomeInfoCallback) {
        this.incomeCallback = incomeInfoCallback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.incomeCallback.incomeActivity.loadIncomeData();
    }
}
