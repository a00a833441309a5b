/*
 * Cancel handler for the Alipay binding confirmation dialog. It only dismisses the dialog, so no
 * request is sent.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class BoundAlipayCancelListener implements DialogInterface.OnClickListener {
    final BoundAlipayClickListener parent;

    BoundAlipayCancelListener(BoundAlipayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
