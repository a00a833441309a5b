/*
 * Closes the dialog passed at construction when the bound view is clicked, and changes nothing
 * else in the activity.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PostDetailActivity activity;
    final Dialog dialog;

    DismissClickListener(PostDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
