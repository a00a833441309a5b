/*
 * RedPointListener for the welcome screen whose success and failure callbacks are both empty, so
 * any result string is discarded.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.pubblico.common.RedPointListener;

class WelcomeStatusCallback implements RedPointListener {
    final WelcomeActivity activity;

    WelcomeStatusCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure() {
    }
}
