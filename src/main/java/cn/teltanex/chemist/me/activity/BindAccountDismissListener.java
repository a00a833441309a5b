/*
 * Dialog button listener that dismisses whichever dialog delivered the click, whatever button was
 * pressed, leaving the activity's state untouched.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class BindAccountDismissListener implements DialogInterface.OnClickListener {
    final BindAccountActivity activity;

    BindAccountDismissListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
