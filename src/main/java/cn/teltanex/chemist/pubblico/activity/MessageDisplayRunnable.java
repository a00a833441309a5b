/*
 * Runnable holding one SMessage; when run, it calls the activity's showNotice with the activity's
 * context and that message.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.message.entity.SMessage;

class MessageDisplayRunnable implements Runnable {
    final MainActivity activity;
    final SMessage message;

    MessageDisplayRunnable(MainActivity activity, SMessage m) {
        this.activity = activity;
        this.message = m;
    }

    @Override
    public void run() {
        activity.showNotice(activity.context, message);
    }
}
