/*
 * Runnable that passes its stored SMessage and the activity's context to showNotice; it has no
 * other effect.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.message.entity.SMessage;

class MessageNotifyRunnable implements Runnable {
    final MainActivity activity;
    final SMessage message;

    MessageNotifyRunnable(MainActivity activity, SMessage m) {
        this.activity = activity;
        this.message = m;
    }

    @Override
    public void run() {
        activity.showNotice(activity.context, message);
    }
}
