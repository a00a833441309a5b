/*
 * Opens the drug information page through PhoneUtils.openDrugDetail, titled with the drug name and
 * pointed at drugInfoPageUrl signed with the drug id. It acts the same as DrugDetailShareListener,
 * and drugInfo must be non-null when clicked.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Second listener that opens the signed drug info page for DrugDetailActivity.
 */
class DrugDetailShareAltListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailShareAltListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.openDrugDetail(activity.context,
                     activity.drugInfo.drugName,
                     ApiUrls.signUrl(ApiUrls.drugInfoPageUrl, activity.drugInfo.drugId));
    }
}
