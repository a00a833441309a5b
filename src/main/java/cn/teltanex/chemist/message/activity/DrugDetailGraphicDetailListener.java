/*
 * Opens the drug's graphic-detail web page titled "图文详情", using isGraphicUrl from the activity's
 * drugInfo; drugInfo must be loaded before the click.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Opens the "图文详情" (graphic detail) page.
 */
class DrugDetailGraphicDetailListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailGraphicDetailListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.openWebPage(activity.context, "图文详情", activity.drugInfo.isGraphicUrl);
    }
}
