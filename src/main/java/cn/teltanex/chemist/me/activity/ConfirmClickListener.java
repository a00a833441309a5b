/*
 * Dialog click handler for ClerkStatueActivity that reloads the certification status through
 * loadStatus on any click, whichever button was pressed.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

/**
 * 店员认证状态页 — 确认点击监听器
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final ClerkStatueActivity activity;

    ConfirmClickListener(ClerkStatueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadStatus();
    }
}
