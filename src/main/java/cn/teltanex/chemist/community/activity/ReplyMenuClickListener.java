/*
 * Starts a reply from a comment's menu. It builds the prefix "回复<name>:" from the replied-to user
 * name, puts it in the input with the cursor at the end, and closes the menu.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.text.Selection;
import android.view.View;

import cn.teltanex.chemist.message.entity.ReplyCommentEvent;

class ReplyMenuClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    final ReplyCommentEvent event;
    final Dialog dialog;

    ReplyMenuClickListener(PostDetailActivity activity, ReplyCommentEvent event, Dialog dialog) {
        this.activity = activity;
        this.event = event;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The prefix is stored on the activity because the delete-key and click listeners compare
        // the input against it.
        activity.replyPrefix = "回复" + event.getBeRepliedUserName() + ":";
        activity.commentInput.setText(activity.replyPrefix);
        Selection.setSelection(activity.commentInput.getText(), activity.commentInput.getText().length());
        dialog.dismiss();
    }
}
