/*
 * Retry handler for a failed income load; it calls loadIncome on the callback's fragment,
 * repeating the signed request from the start.
 */
package cn.teltanex.chemist.me.fragment;

import android.view.View;

class RetryIncomeFailureListener implements View.OnClickListener {
    final IncomeResponseCallback callback;

    RetryIncomeFailureListener(IncomeResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadIncome();
    }

}
