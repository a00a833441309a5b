/*
 * Asks for confirmation before a withdrawal. Each click builds a new ConfirmDialog: its positive
 * button dismisses the dialog and calls submitWithdraw, and its negative button only dismisses it.
 * Nothing is sent until the user confirms.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class WithdrawConfirmClickListener implements View.OnClickListener {
    final WithdrawCashDetailActivity activity;

    WithdrawConfirmClickListener(WithdrawCashDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity.activity);
        dialog.setPositiveButton(new WithdrawConfirmPositiveListener(this));
        dialog.setNegativeButton(new WithdrawConfirmNegativeListener(this));
        dialog.setMessage((CharSequence) "每月仅可提现一次，\n您确定要提现本笔收入费用？");
        dialog.show();
    }
}
