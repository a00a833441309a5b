/*
 * Opens DrugMoreComment for the drug being shown, passing the activity's drugId field as the
 * "drug_id" extra; unlike the comment-row listener, it does not read the id from the loaded detail
 * data.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens DrugMoreComment for the current drug.
 */
class DrugDetailMoreCommentListener implements View.OnClickListener {

    final DrugDetailActivity activity;

    DrugDetailMoreCommentListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("drug_id", activity.drugId);
        intent.setClass(activity.context, DrugMoreComment.class);
        activity.startActivity(intent);
    }
}
