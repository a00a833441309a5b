/*
 * Click handler that finishes the BaseActivity it was built with, whichever view it is attached
 * to.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
