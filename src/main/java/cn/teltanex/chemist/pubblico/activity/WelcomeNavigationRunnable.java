/*
 * Decides what follows the welcome screen: the guide when its version is newer than the one
 * recorded, otherwise navigateToMain.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

class WelcomeNavigationRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeNavigationRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The guide shows once per version. For example, stored 1 with guideVersion 2 stores 2 and
        // shows the guide; on the next run 2 is not below 2, so navigateToMain runs.
        if (PreferenceUtil.getInt("guidname") < activity.guideVersion) {
            PreferenceUtil.putInt("guidname", activity.guideVersion);
            activity.showGuide();
        } else {
            activity.navigateToMain();
        }
    }
}
