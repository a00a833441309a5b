package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Shows the promo bar again and hides the alternate one.
 */
class DrugDetailHideCommentsListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailHideCommentsListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Undoes DrugDetailShowCommentsListener, so the two bars never show together.
        activity.promoBar.setVisibility(View.VISIBLE);
        activity.promoBarAlt.setVisibility(View.GONE);
    }
}
