/*
 * Asks for logout confirmation on MyAccountActivity: it builds a ConfirmDialog, stores it on the
 * activity and wires LogoutConfirmListener, so logout runs only after the user confirms.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {
    final MyAccountActivity owner;

    LogoutClickListener(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        owner.loadingDialog = new ConfirmDialog(owner.activity);
        owner.loadingDialog.setMessage("退出后您将无法使用任何功能，确定退出？");
        owner.loadingDialog.setConfirmClickListener(new LogoutConfirmListener(this));
        owner.loadingDialog.show();
    }

}
