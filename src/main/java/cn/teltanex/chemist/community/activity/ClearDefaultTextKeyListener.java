/*
 * Clears the comment box in one step when Delete is pressed while it holds only the reply prefix,
 * so the whole prefix goes at once.
 */
package cn.teltanex.chemist.community.activity;

import android.view.KeyEvent;
import android.view.View;

class ClearDefaultTextKeyListener implements View.OnKeyListener {

    final PostDetailActivity activity;

    ClearDefaultTextKeyListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.commentInput.getText().toString().equals(activity.replyPrefix)) {
                activity.commentInput.setText("");
            }
        }
        // Returning false leaves the key unconsumed, so the text field still handles the delete,
        // which then acts on empty text.
        return false;
    }
}
