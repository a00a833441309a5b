package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final UpdateService updateService;

    DialogDismissListener(UpdateService updateservice) {
        updateService = updateservice;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
