package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

/**
 * Back control of the delete pager: closes it without a result.
 */
class BackClickListener implements View.OnClickListener {
    final DeleteImagePagerActivity activity;

    BackClickListener(DeleteImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
