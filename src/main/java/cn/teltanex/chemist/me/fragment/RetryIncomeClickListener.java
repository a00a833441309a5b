/*
 * Calls MeFragment.loadIncome again on click, which shows the loading indicator and sends a fresh
 * income request.
 */
package cn.teltanex.chemist.me.fragment;

import android.view.View;

class RetryIncomeClickListener implements View.OnClickListener {
    final IncomeResponseCallback callback;

    RetryIncomeClickListener(IncomeResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadIncome();
    }

}
