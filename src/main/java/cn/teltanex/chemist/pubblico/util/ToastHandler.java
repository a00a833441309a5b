/*
 * Handler that shows queued toast requests on the Looper of the thread that created it, reusing
 * ToastUtils' single Toast. msg.obj carries the text and arg1 the duration. ToastUtils.init must
 * have set the Toast first.
 */
package cn.teltanex.chemist.pubblico.util;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

final class ToastHandler extends Handler{

	public void handleMessage(Message msg) {
        super.handleMessage(msg);

        synchronized (ToastUtils.lock) {
            ToastUtils.toast.setText((CharSequence) msg.obj);
            ToastUtils.toast.setDuration(msg.arg1);
            ToastUtils.toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.toast.show();
        }
    }
}
