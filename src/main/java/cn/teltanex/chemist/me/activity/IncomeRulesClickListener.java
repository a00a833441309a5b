/*
 * Opens IncomeRulesActivity with "from" set to "income" and with the url field held by the income
 * screen.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class IncomeRulesClickListener implements View.OnClickListener {

    final IncomeBillActivity activity;

    IncomeRulesClickListener(IncomeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, IncomeRulesActivity.class);
        intent.putExtra("from", "income");
        intent.putExtra("url", activity.url);
        activity.startActivity(intent);
    }
}
