/*
 * Dialog button handler for BoundIdCardActivity that only dismisses the dialog it belongs to and
 * leaves the activity as it is.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BoundIdCardActivity activity;

    DismissClickListener(BoundIdCardActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
