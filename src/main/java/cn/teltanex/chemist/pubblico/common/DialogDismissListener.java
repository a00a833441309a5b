/*
 * Button handler that only dismisses the dialog; it leaves the downloaded file and its saved
 * preference records in place.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final UpdateService updateService;

    DialogDismissListener(UpdateService service) {
        updateService = service;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
