/*
 * Shows the dot on the message tab and, when the fragment on screen is a MessageFragment,
 * refreshes its message list. It changes views, so it belongs on the UI thread.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

import cn.teltanex.chemist.message.fragment.MessageFragment;

import com.lidroid.xutils.util.LogUtils;

class ShowMessageTabRunnable implements Runnable {
    final MainActivity activity;

    ShowMessageTabRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageDot.setVisibility(View.VISIBLE);
        LogUtils.w("current===" + activity.currentFragment.toString());
        if (activity.currentFragment instanceof MessageFragment) {
            ((MessageFragment) activity.currentFragment).refreshMessageList();
        }
    }
}
