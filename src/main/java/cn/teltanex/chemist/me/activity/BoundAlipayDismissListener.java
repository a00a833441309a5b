/*
 * Dialog click handler for the Alipay screen. It only dismisses the dialog it is attached to and
 * touches no activity state.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class BoundAlipayDismissListener implements DialogInterface.OnClickListener {
    final BoundAlipayActivity activity;

    BoundAlipayDismissListener(BoundAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
