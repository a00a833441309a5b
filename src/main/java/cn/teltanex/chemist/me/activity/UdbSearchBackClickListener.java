/*
 * Closes the store search screen when its back view is clicked, finishing the activity without
 * setting a result.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class UdbSearchBackClickListener implements View.OnClickListener {
    final UdbSearchStoreActivity activity;

    UdbSearchBackClickListener(final UdbSearchStoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
