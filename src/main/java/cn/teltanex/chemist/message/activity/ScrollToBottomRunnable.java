/*
 * Run 300 ms after a touch-down by ListTouchListener; it selects position messages.size(), moving
 * the list to its end.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ScrollToBottomRunnable implements Runnable {
    final ListTouchListener owner;

    ScrollToBottomRunnable(ListTouchListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.listView.getRefreshableView().setSelection(this.owner.activity.messages.size());
    }
}
