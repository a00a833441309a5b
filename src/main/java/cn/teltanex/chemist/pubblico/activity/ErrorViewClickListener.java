package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

/**
 * Default tap on the error page: it has no request to repeat, so the tap is only taken here and
 * does not reach the views under the page. Screens that can retry pass their own listener.
 */
class ErrorViewClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ErrorViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
