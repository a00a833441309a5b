/*
 * Retry action for the balance screen's network error view; a click reloads the balance through
 * the activity held by the failed callback.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class WithdrawCashInfoRetryListener implements View.OnClickListener {
    final WithdrawCashInfoCallback parent;

    WithdrawCashInfoRetryListener(WithdrawCashInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadBalance();
    }
}
