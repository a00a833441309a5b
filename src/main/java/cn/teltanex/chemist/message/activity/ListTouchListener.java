/*
 * On a touch-down (action 0, ACTION_DOWN) in the message list, it hides the toggle menu and, 300
 * ms later, scrolls to the end through ScrollToBottomRunnable.
 */
package cn.teltanex.chemist.message.activity;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final ChatActivityCommon activity;

    ListTouchListener(ChatActivityCommon activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            this.activity.toggleMenuButton.setVisibility(8);
            this.activity.listView.postDelayed(new ScrollToBottomRunnable(this), 300L);
        }

        // Returning false leaves the event to the list, so its own scrolling and taps still
        // happen.
        return false;
    }
}
