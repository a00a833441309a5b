/*
 * Timer task that sets MainActivity.exitPending back to false when the timer fires.
 */
package cn.teltanex.chemist.pubblico.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainActivity activity;

    ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }

}
