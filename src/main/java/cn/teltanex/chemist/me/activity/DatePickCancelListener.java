/*
 * Handles the cancel button of the income month dialog by passing true to DialogUtil.setClosable,
 * which reverses the false the confirm listener sets after rejecting a month.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.util.DialogUtil;

class DatePickCancelListener implements DialogInterface.OnClickListener {

    final IncomeDatePickClickListener owner;

    DatePickCancelListener(IncomeDatePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.setClosable(dialog, true);
    }
}
