package cn.teltanex.chemist.message.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.util.StringUtils;

/**
 * Dialog listener for the "save" option when discarding changes.
 */
class CommonLanguageSaveDialogListener implements DialogInterface.OnClickListener {

    final CommonLanguageBackClickListener parentListener;

    /**
     * Creates a new CommonLanguageSaveDialogListener.
     *
     * @param parentListener the parent CommonLanguageBackClickListener
     */
    CommonLanguageSaveDialogListener(CommonLanguageBackClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the exact source "edit" saves as an edit. Null, blank or any other source saves a
        // new entry, the same dispatch as the save button.
        if (StringUtils.isNotBlank(parentListener.activity.source) && "edit".equals(parentListener.activity.source)) {
            parentListener.activity.submitEdit();
        } else {
            parentListener.activity.submitNew();
        }
    }
}
