/*
 * Click handler for the edit-and-share option. When a network connection exists, it asks
 * SharePopup to open its text-edit dialog for the stored editMode; in either case it then closes
 * the picker dialog.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.view.View;

class ShareEditListener implements View.OnClickListener {
    final SharePopup popup;
    final Dialog dialog;
    final int editMode;

    ShareEditListener(SharePopup popup, Dialog dialog, int editMode) {
        this.popup = popup;
        this.dialog = dialog;
        this.editMode = editMode;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected(popup.context)) {
            ToastUtils.show("分享失败");
            dialog.dismiss();
            return;
        }
        // The edit dialog opens before the picker is dismissed. editMode chooses the prefilled
        // template in showEditDialog.
        popup.showEditDialog(editMode);
        dialog.dismiss();
    }
}
