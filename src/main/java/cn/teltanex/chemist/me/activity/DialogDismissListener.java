/*
 * Dialog click handler for ClerkBecomeEmployeeActivity that lets the dialog close again. It turns
 * dismissal back on after BirthDatePickListener has turned it off for an invalid birth date.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.util.DialogUtil;

/**
 * 店员入驻 — 允许关闭弹窗
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    private final ClerkBecomeEmployeeActivity activity;

    DialogDismissListener(ClerkBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDismissable(dialog, true);
    }
}
