package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Request callback of a screen that can load itself again; ForwardClickListener is its retry.
 */
abstract class RetryCallback extends RequestCallBack<String> {

    /** A screen that loads its content again. */
    interface Reloadable {
        void reload();
    }

    final Reloadable activity;

    RetryCallback(Reloadable activity) {
        this.activity = activity;
    }
}
