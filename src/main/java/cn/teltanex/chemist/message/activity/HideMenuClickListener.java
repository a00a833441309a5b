/*
 * Opens the photo picker on tap, then hides the toggle menu; visibility 8 is View.GONE.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
    final ChatActivityCommon activity;

    HideMenuClickListener(ChatActivityCommon activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openPhotoPicker();
        this.activity.toggleMenuButton.setVisibility(8);
    }
}
