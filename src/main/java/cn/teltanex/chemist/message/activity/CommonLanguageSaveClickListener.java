package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;

/**
 * Click listener for the save button in EditCommonLanguageActivity.
 * Dispatches to submitEdit() or submitNew() based on the source mode.
 */
class CommonLanguageSaveClickListener implements View.OnClickListener {

    final EditCommonLanguageActivity activity;

    /**
     * Creates a new CommonLanguageSaveClickListener.
     *
     * @param activity the parent EditCommonLanguageActivity
     */
    CommonLanguageSaveClickListener(EditCommonLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the exact value "edit" submits an edit. A null, blank or other source submits a new
        // entry.
        if (StringUtils.isNotBlank(activity.source) && "edit".equals(activity.source)) {
            activity.submitEdit();
        } else {
            activity.submitNew();
        }
    }
}
