/*
 * Hides the keyboard, then flips the toggle menu between visible (0) and gone (8). When the menu
 * is visible, the early return keeps it from being shown again by the last line.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
    final ChatActivityCommon activity;

    ToggleMenuClickListener(ChatActivityCommon activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideKeyboard();
        if (this.activity.toggleMenuButton.getVisibility() == 0) {
            this.activity.toggleMenuButton.setVisibility(8);
            return;
        }
        this.activity.toggleMenuButton.setVisibility(0);
    }
}
