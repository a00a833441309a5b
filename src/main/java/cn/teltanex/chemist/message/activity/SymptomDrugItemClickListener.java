/*
 * When a drug in the symptom drug list is tapped, logs a tracking event and opens the drug's info
 * page. The event label is the screen's "title" extra followed directly by the drug name. The page
 * URL is drugInfoPageUrl signed with the drug id.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Drug item click listener for the symptom drug list.
 */
class SymptomDrugItemClickListener implements AdapterView.OnItemClickListener {

    final DrugListBySymptomActivity activity;

    SymptomDrugItemClickListener(DrugListBySymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of drugs indexes, so position 1 reads drugs.get(0). Any
        // exception, such as the out-of-range index from position 0, is caught and printed, and
        // the tap does nothing more.
        try {
            PageTracker.trackEvent(activity.activity,
                          "疾病百科",
                          activity.getIntent().getStringExtra("title")
                          + activity.drugs.get(position - 1).drugName);
            PhoneUtils.openDrugDetail(
                    activity.context,
                    activity.drugs.get(position - 1).drugName,
                    ApiUrls.signUrl(ApiUrls.drugInfoPageUrl,
                                   activity.drugs.get(position - 1).drugId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
