/*
 * Marks the city data as changed and attaches the letter overlay view to the window manager.
 */
package cn.teltanex.chemist.me.activity;

import android.view.WindowManager;

class ShowPopupRunnable implements Runnable {
    final CitySelectorActivity activity;

    ShowPopupRunnable(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.dataChanged = true;
        // The size is wrap-content; flags 24 mean not-focusable plus not-touchable, and -3 means
        // translucent.
        WindowManager.LayoutParams letterOverlayParams = new WindowManager.LayoutParams(-2, -2, WindowManager.LayoutParams.TYPE_APPLICATION, 24, -3);
        this.activity.windowManager.addView(this.activity.letterOverlay, letterOverlayParams);
    }
}
