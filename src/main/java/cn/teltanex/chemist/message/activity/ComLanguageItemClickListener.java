package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for items of the common language list in EditCommonLanguageListActivity.
 * Opens EditCommonLanguageActivity in edit mode for the clicked language.
 */
class ComLanguageItemClickListener implements View.OnClickListener {

    final EditCommonLanguageListActivity.ComLanguageListAdapter adapter;
    /**
     * The position is fixed when the listener is made, but the entry is read from comLanguageList
     * at click time. The two must still agree after any list change.
     */
    final int position;

    /**
     * Creates a new ComLanguageItemClickListener.
     *
     * @param adapter the parent ComLanguageListAdapter
     * @param position the item position in the list
     */
    ComLanguageItemClickListener(EditCommonLanguageListActivity.ComLanguageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.context, EditCommonLanguageActivity.class);
        // Edit mode is opened with the entry's id, title and words. Request code 1000 separates it
        // from the create request, which uses 999.
        intent.putExtra("from", "edit");
        intent.putExtra("title", "编辑常用语");
        intent.putExtra(
                "com_id",
                adapter.comLanguageList.get(position).getWid()
        );
        intent.putExtra(
                "com_title",
                adapter.comLanguageList.get(position).getTitle()
        );
        intent.putExtra(
                "com_content",
                adapter.comLanguageList.get(position).getWords()
        );
        adapter.activity.startActivityForResult(intent, 1000);
    }
}
