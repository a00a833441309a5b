/*
 * Closes the reset screen when the success dialog is confirmed, reaching the activity through the
 * email callback's listener and that listener's fragment.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.DialogInterface;

class ResetSuccessDialogListener implements DialogInterface.OnClickListener {
    final ResetEmailResponseCallback resetCallback;

    ResetSuccessDialogListener(ResetEmailResponseCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resetCallback.emailListener.fragment.getActivity().finish();
    }

}
