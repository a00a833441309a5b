package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * Long click listener for items of the common language list in EditCommonLanguageListActivity.
 * Shows a confirmation dialog to delete the long-pressed language item.
 */
class ComLanguageItemLongClickListener implements View.OnLongClickListener {

    final EditCommonLanguageListActivity.ComLanguageListAdapter adapter;
    final int position;

    /**
     * Creates a new ComLanguageItemLongClickListener.
     *
     * @param adapter the parent ComLanguageListAdapter
     * @param position the item position in the list
     */
    ComLanguageItemLongClickListener(EditCommonLanguageListActivity.ComLanguageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The dialog is stored in loadingDialog so that ComLanguageDeleteDialogListener can
        // dismiss it. Only a confirm action is attached.
        adapter.activity.loadingDialog = new ConfirmDialog(adapter.activity.context);
        adapter.activity.loadingDialog.setMessage("您确定要删除本条常用语吗？");
        adapter.activity.loadingDialog.setPositiveListener(new ComLanguageDeleteDialogListener(this));
        adapter.activity.loadingDialog.show();
        // Returning true consumes the long press, so the editor does not also open on release.
        return true;
    }
}
