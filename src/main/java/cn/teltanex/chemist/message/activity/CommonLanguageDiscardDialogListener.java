/*
 * Handles the discard choice in the unsaved-changes dialog shown by
 * CommonLanguageBackClickListener, closing the editor without submitting anything.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.teltanex.chemist.pubblico.util.StringUtils;

/**
 * Dialog listener for the "do not save" option when discarding changes.
 */
class CommonLanguageDiscardDialogListener implements DialogInterface.OnClickListener {

    final CommonLanguageBackClickListener parentListener;

    /**
     * Creates a new CommonLanguageDiscardDialogListener.
     *
     * @param parentListener the parent CommonLanguageBackClickListener
     */
    CommonLanguageDiscardDialogListener(CommonLanguageBackClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // In edit mode, RESULT_OK is returned with an empty intent so the list screen receives a
        // result. In any other mode the activity finishes with no result set.
        if (StringUtils.isNotBlank(parentListener.activity.source) && "edit".equals(parentListener.activity.source)) {
            Intent intent = new Intent();
            parentListener.activity.setResult(Activity.RESULT_OK, intent);
            parentListener.activity.finish();
        } else {
            parentListener.activity.finish();
        }
    }
}
