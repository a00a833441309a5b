/*
 * Skip button handler: hides the skip view, then calls navigateToMain on the welcome activity.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SkipAdClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipAdView.setVisibility(View.GONE);
        activity.navigateToMain();
    }
}
