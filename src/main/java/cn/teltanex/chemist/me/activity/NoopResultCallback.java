/*
 * A RedPointListener for LoginActivity whose success and failure methods do nothing, usable where
 * a listener is required but the result is ignored.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.common.RedPointListener;

/**
 * 空处理的回调
 */
class NoopResultCallback implements RedPointListener {
    final LoginActivity owner;

    NoopResultCallback(LoginActivity loginActivity) {
        owner = loginActivity;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure() {
    }
}
