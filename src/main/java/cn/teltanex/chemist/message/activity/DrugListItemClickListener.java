/*
 * Opens the detail page of a hot-sale drug tapped in DrugDetailActivity. The tapped position
 * indexes hotSaleList directly, with no offset. The drug's name and id go to
 * PhoneUtils.openDrugDetailById together with an empty string as the last argument.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Item click listener for the drug list shown in DrugDetailActivity.
 */
class DrugListItemClickListener implements AdapterView.OnItemClickListener {

    final DrugDetailActivity activity;

    DrugListItemClickListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhoneUtils.openDrugDetailById(activity.context,
                     activity.hotSaleList.get(position).drugName,
                     activity.hotSaleList.get(position).drugId,
                     "");
    }
}
