/*
 * Retry handler for the network error view after a failed store search. It reloads the keyword
 * held by the failed callback.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class UdbSearchRetryClickListener implements View.OnClickListener {
    final UdbSearchStoreCallback owner;

    UdbSearchRetryClickListener(final UdbSearchStoreCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void onClick(View view) {
        // isFirstLoad is set back to true before reloading, the same state as before any
        // successful load.
        this.owner.activity.isFirstLoad = true;
        this.owner.activity.loadStores(this.owner.keyword);
    }
}
