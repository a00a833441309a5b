package cn.teltanex.chemist.me.activity;

import android.view.View;

/**
 * The income detail header opens or closes the breakdown below it.
 */
class DetailLayoutClickListener implements View.OnClickListener {
    final YesterdayIncomeActivity activity;

    DetailLayoutClickListener(YesterdayIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailLayout.setVisibility(activity.detailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
