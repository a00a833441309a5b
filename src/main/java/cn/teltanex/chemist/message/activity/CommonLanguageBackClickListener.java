/*
 * Decides what the back button in the common-language editor does by comparing the edit fields
 * against the mode in activity.source. When it finds unsaved changes it shows a confirm dialog,
 * and the save and discard buttons are handled by two dialog listeners that receive this instance.
 * With no unsaved changes it finishes at once. Each time this runs it replaces the activity's
 * shared loadingDialog field with a new dialog.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * Click listener for the back button in EditCommonLanguageActivity.
 * Checks for unsaved changes and shows a confirmation dialog if needed.
 */
class CommonLanguageBackClickListener implements View.OnClickListener {

    final EditCommonLanguageActivity activity;

    /**
     * Creates a new CommonLanguageBackClickListener.
     *
     * @param activity the parent EditCommonLanguageActivity
     */
    CommonLanguageBackClickListener(EditCommonLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Changes count as unsaved in two cases: in create mode when either trimmed field is
        // non-blank, or in edit mode when either trimmed field differs from commentTitle or
        // commentContent. For example, editing "Hi" to "Hi " trims back to "Hi" and counts as
        // unchanged.
        if (("create".equals(activity.source)
                && (StringUtils.isNotBlank(activity.titleEdit.getText().toString().trim())
                || StringUtils.isNotBlank(activity.contentEdit.getText().toString().trim()))
                || ("edit".equals(activity.source)
                && (!activity.commentTitle.equals(activity.titleEdit.getText().toString().trim())
                || !activity.commentContent.equals(activity.contentEdit.getText().toString().trim()))))) {
            activity.loadingDialog = new ConfirmDialog(activity.context);
            if ("edit".equals(activity.source)) {
                activity.loadingDialog.setMessage("您编辑的常用语还没有保存，\n您要保存更改吗？");
            } else {
                activity.loadingDialog.setMessage("您新建的常用语还没有保存，\n您要保存这个常用语吗？");
            }
            activity.loadingDialog.setPositiveText("保存");
            activity.loadingDialog.setPositiveListener(new CommonLanguageSaveDialogListener(this));
            activity.loadingDialog.setNegativeListener(new CommonLanguageDiscardDialogListener(this));
            activity.loadingDialog.show();
        } else if (StringUtils.isNotBlank(activity.source) && "edit".equals(activity.source)) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
