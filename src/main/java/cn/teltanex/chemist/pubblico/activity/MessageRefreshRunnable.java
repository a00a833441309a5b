/*
 * Carries a single SMessage and, when run, hands it with the activity's context to the activity's
 * showNotice.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.message.entity.SMessage;

class MessageRefreshRunnable implements Runnable {
    final MainActivity activity;
    final SMessage message;

    MessageRefreshRunnable(MainActivity activity, SMessage m) {
        this.activity = activity;
        this.message = m;
    }

    @Override
    public void run() {
        activity.showNotice(activity.context, message);
    }
}
