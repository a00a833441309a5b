package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the "add common language" button in EditCommonLanguageListActivity.
 */
class CommonLanguageAddClickListener implements View.OnClickListener {

    final EditCommonLanguageListActivity activity;

    /**
     * Creates a new CommonLanguageAddClickListener.
     *
     * @param activity the parent EditCommonLanguageListActivity
     */
    CommonLanguageAddClickListener(EditCommonLanguageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, EditCommonLanguageActivity.class);
        // "create" selects new-entry mode. Tag "2" makes CommonLanguageSaveCallBack return
        // RESULT_OK on success. Request code 999 separates this from the edit request, which uses
        // 1000.
        intent.putExtra("title", "新建常用语");
        intent.putExtra("from", "create");
        intent.putExtra("tag", "2");
        activity.startActivityForResult(intent, 999);
    }
}
