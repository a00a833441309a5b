/*
 * Returns the chosen store to the caller. The tapped row's store name and id go into the result
 * intent, and the search activity finishes.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.me.entity.StoreListItem;

class UdbSearchItemClickListener implements AdapterView.OnItemClickListener {
    final UdbSearchStoreActivity activity;

    UdbSearchItemClickListener(final UdbSearchStoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The store is looked up by the row id cast to int, not by position, so the adapter's ids
        // must match storeList indexes.
        intent.putExtra("storeName", this.activity.storeList.get(((int)id)).getStoreName());
        intent.putExtra("storeId", this.activity.storeList.get(((int)id)).getStoreId());
        // Result code 1 (RESULT_FIRST_USER) is what the caller receives, not RESULT_OK.
        this.activity.setResult(1, intent);
        this.activity.finish();
    }
}
