package cn.teltanex.chemist.message.activity;

import android.content.DialogInterface;

/**
 * Dialog confirm listener for deleting a common language item
 * triggered by a long press in EditCommonLanguageListActivity.
 */
class ComLanguageDeleteDialogListener implements DialogInterface.OnClickListener {

    final ComLanguageItemLongClickListener parentListener;

    /**
     * Creates a new ComLanguageDeleteDialogListener.
     *
     * @param parentListener the parent ComLanguageItemLongClickListener
     */
    ComLanguageDeleteDialogListener(ComLanguageItemLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The wid is looked up by position when the user confirms, so the position must still
        // point to the same entry.
        parentListener.adapter.activity.loadingDialog.dismiss();
        parentListener.adapter.activity.deleteCommonLanguage(
                parentListener.adapter.comLanguageList.get(parentListener.position).getWid()
        );
    }
}
