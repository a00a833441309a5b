/*
 * Background loop that sends heartbeats through MainActivity while the stored user source flag is
 * "1" and a positive heartbeat interval is stored. Both preferences are read again on every pass,
 * so a change takes effect on the next cycle. In every other case it waits 20 seconds and checks
 * again.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.util.LogUtils;

class HeartBeatThread extends Thread {
    final MainActivity activity;

    HeartBeatThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop has no exit condition. Interrupts are caught and then logged or ignored, so the
        // loop simply goes on.
        while (true) {
            String userFlag = PreferenceUtil
                    .getString("pref_user_source");
            if (StringUtils.isNotBlank(userFlag) && userFlag.equals("1")) {
                final String beatTime = PreferenceUtil
                        .getString("pref_heart_beat_time");
                if (StringUtils.isValidString(beatTime, true)
                        && Integer.parseInt(beatTime) > 0) {
                    activity.sendHeartBeat();
                    try {
                        long time = Long.parseLong(beatTime);
                        // The stored interval is in seconds. For example, "30" sleeps 30000 ms
                        // after each heartbeat before the preferences are read again.
                        Thread.sleep(1000L * time);
                        LogUtils.w("thread===heart beat thread while===beatTime："
                                + beatTime);
                    } catch (InterruptedException e) {
                        LogUtils.w("thread===heart beat thread while InterruptedException==="
                                + e.toString());
                    }
                } else {
                    try {
                        Thread.sleep(20000);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

}
