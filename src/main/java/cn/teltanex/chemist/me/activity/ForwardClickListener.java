/*
 * On click, asks the activity held by its RetryCallback owner to reload.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final RetryCallback owner;

    ForwardClickListener(RetryCallback o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        owner.activity.reload();
    }
}
