/*
 * Opens DrugMoreComment when any comment row is tapped, passing the drug id from the loaded detail
 * data as the "drug_id" extra; the tapped position is ignored, so every row leads to the same full
 * comment list.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.DrugDetailData;

/**
 * Comment list item click listener.
 */
class DrugDetailCommentItemClickListener implements AdapterView.OnItemClickListener {

    final DrugDetailActivity activity;
    final DrugDetailData data;

    DrugDetailCommentItemClickListener(DrugDetailActivity activity, DrugDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("drug_id", data.drugInfo.drugId);
        intent.setClass(activity.context, DrugMoreComment.class);
        activity.startActivity(intent);
    }
}
