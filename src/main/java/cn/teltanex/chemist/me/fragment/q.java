package cn.teltanex.chemist.me.fragment;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnClickListener {
    final SendCodeResponseCallback codeCallback;

    RegisterDialogCancelListener(SendCodeResponseCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
