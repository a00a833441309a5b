/*
 * Retry on the network error view: repeats requestIncome with the year, month and type kept by the
 * failed callback.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class MonthIncomeErrorRetryClickListener implements View.OnClickListener{

    final MonthIncomeCallback owner;

    MonthIncomeErrorRetryClickListener(MonthIncomeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.activity.requestIncome(owner.year, owner.month, owner.type);
    }
}
