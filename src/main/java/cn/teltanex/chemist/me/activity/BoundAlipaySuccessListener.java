/*
 * Confirm handler for the Alipay success dialog. It closes the dialog and reaches the activity
 * through the chain of callback, confirm listener and click listener. It then returns result code
 * 1000 with an empty intent and finishes.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BoundAlipaySuccessListener implements DialogInterface.OnClickListener {
    final BoundAlipayBindCallback parent;

    BoundAlipaySuccessListener(BoundAlipayBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent();
        parent.parent.parent.activity.setResult(1000, intent);
        parent.parent.parent.activity.finish();
    }
}
