package cn.teltanex.chemist.message.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StringUtils;

/**
 * Text watcher that enables/disables the save button based on whether
 * both title and content fields contain non-blank text.
 */
class CommonLanguageTextWatcher implements TextWatcher {

    final EditCommonLanguageActivity activity;

    /**
     * Creates a new CommonLanguageTextWatcher.
     *
     * @param activity the parent EditCommonLanguageActivity
     */
    CommonLanguageTextWatcher(EditCommonLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are checked on every change, whichever field was edited, so one watcher can
        // serve both. Text that is only whitespace counts as empty because of trim. The button's
        // background is switched along with its enabled state.
        if (!StringUtils.isNotBlank(activity.titleEdit.getText().toString().trim())
                || !StringUtils.isNotBlank(activity.contentEdit.getText().toString().trim())) {
            activity.saveButton.setEnabled(false);
            activity.saveButton.setBackgroundResource(R.drawable.shape_button_unclick);
        } else {
            activity.saveButton.setEnabled(true);
            activity.saveButton.setBackgroundResource(R.drawable.shape_v2_add_comment_bg);
        }
    }
}
