/*
 * Handles the delete item of a comment's pop-up menu by opening a confirmation dialog. The delete
 * request is sent only by ConfirmDeleteClickListener when the user confirms. That listener reads
 * the activity and event fields kept here.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

import cn.teltanex.chemist.message.entity.ReplyCommentEvent;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class DeleteMenuClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    final ReplyCommentEvent event;
    final Dialog dialog;

    DeleteMenuClickListener(PostDetailActivity activity, ReplyCommentEvent event, Dialog dialog) {
        this.activity = activity;
        this.event = event;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity.dialogContext);
        confirmDialog.setMessage((CharSequence) "确定删除吗？");
        confirmDialog.setConfirmListener(new ConfirmDeleteClickListener(this, confirmDialog));
        confirmDialog.setCancelListener(new DeleteCancelListener(confirmDialog));
        confirmDialog.show();
    }
}
