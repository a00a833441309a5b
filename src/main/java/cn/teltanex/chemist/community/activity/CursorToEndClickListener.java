/*
 * When the comment box is tapped while it holds only the reply prefix, this moves the cursor to
 * the end, so typing follows the prefix instead of landing inside it.
 */
package cn.teltanex.chemist.community.activity;

import android.text.Selection;
import android.view.View;

class CursorToEndClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    CursorToEndClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.commentInput.getText().toString().equals(activity.replyPrefix)) {
            Selection.setSelection(activity.commentInput.getText(), activity.commentInput.getText().length());
        }
    }
}
