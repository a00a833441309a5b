/*
 * Opens the drug info page on click, passing the drug name as the title and ApiUrls.signUrl of
 * drugInfoPageUrl with the drug id as the address; drugInfo must be loaded before the click.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Opens the signed drug info page for DrugDetailActivity.
 */
class DrugDetailShareListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailShareListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.openDrugDetail(activity.context,
                     activity.drugInfo.drugName,
                     ApiUrls.signUrl(ApiUrls.drugInfoPageUrl, activity.drugInfo.drugId));
    }
}
