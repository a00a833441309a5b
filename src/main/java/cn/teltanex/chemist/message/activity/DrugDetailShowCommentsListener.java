/*
 * Swaps the two promo bars on click: the main promoBar is hidden with GONE, which frees its space,
 * and promoBarAlt is made visible in its place.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Hides the promo bar and shows the alternate one.
 */
class DrugDetailShowCommentsListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailShowCommentsListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promoBar.setVisibility(View.GONE);
        activity.promoBarAlt.setVisibility(View.VISIBLE);
    }
}
