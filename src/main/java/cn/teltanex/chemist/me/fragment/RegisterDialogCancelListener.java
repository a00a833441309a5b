/*
 * The dialog button that leaves the phone reset screen for registration and passes the typed phone
 * number as cellphone.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import cn.teltanex.chemist.me.activity.RegisterActivity;

class RegisterDialogCancelListener implements DialogInterface.OnClickListener {
    final SendCodeResponseCallback codeCallback;

    RegisterDialogCancelListener(SendCodeResponseCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    // "去注册": registration returns under request 5, which ResetByPhoneFragment.onActivityResult reads
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is not left open behind the registration screen.
        dialog.dismiss();
        // The fragment is reached through the send-code callback and its send listener, so it is
        // the fragment that started the code request.
        ResetByPhoneFragment fragment = codeCallback.sendListener.fragment;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), RegisterActivity.class).putExtra("cellphone", fragment.phone), 5);
    }

}
