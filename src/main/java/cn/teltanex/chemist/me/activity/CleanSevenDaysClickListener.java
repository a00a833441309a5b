/*
 * Click handler that starts a CleanCacheTask with "seven", clearing cache older than seven days
 * and then reloading the displayed sizes.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class CleanSevenDaysClickListener implements View.OnClickListener {
    final CleanCacheActivity activity;

    CleanSevenDaysClickListener(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        new CleanCacheTask(this.activity).execute(new String[]{"seven"});
    }
}
