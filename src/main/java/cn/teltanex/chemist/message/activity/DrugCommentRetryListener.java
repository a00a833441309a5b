/*
 * Retry button for a failed DrugMoreComment request: a click reaches the screen through the
 * failing callback and runs loadDrugComments, the same load as a pull-down.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Retry button for DrugMoreComment network errors.
 */
class DrugCommentRetryListener implements View.OnClickListener {

    final DrugCommentRequestCallback owner;

    DrugCommentRetryListener(DrugCommentRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.comment.loadDrugComments();
    }
}
