/*
 * Closes the success dialog, then finishes the ID binding screen with result code 1000 and an
 * empty intent, so the calling screen can react to the binding.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BindSuccessListener implements DialogInterface.OnClickListener {
    final BindResponseCallback parent;

    BindSuccessListener(BindResponseCallback p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        parent.parent.parent.activity.setResult(1000, intent);
        parent.parent.parent.activity.finish();
    }

}
