/*
 * Click handler that starts a CleanCacheTask with "all", clearing every cache category and then
 * reloading the displayed sizes.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class CleanAllClickListener implements View.OnClickListener {
    final CleanCacheActivity activity;

    CleanAllClickListener(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        new CleanCacheTask(this.activity).execute(new String[]{"all"});
    }
}
