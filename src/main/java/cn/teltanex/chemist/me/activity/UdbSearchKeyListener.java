/*
 * Starts a store search from the trimmed search text when Enter is pressed in the search field. It
 * also rebinds the list's pull-to-refresh to that same keyword.
 */
package cn.teltanex.chemist.me.activity;

import android.view.KeyEvent;
import android.view.View;

class UdbSearchKeyListener implements View.OnKeyListener {
    final UdbSearchStoreActivity activity;

    UdbSearchKeyListener(final UdbSearchStoreActivity activity) {
        super();
        this.activity = activity;
    }

    // Searches when the Enter key goes down.
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean isEnterDown = true;
        // 66 is KEYCODE_ENTER and 0 is ACTION_DOWN. The key-up of the same press is ignored, so
        // one press searches once.
        if(keyCode != 66 || event.getAction() != 0) {
            isEnterDown = false;
        }

        if(isEnterDown) {
            this.activity.loadStores(this.activity.searchEdit.getText().toString().trim());
            this.activity.setRefreshListener(this.activity.searchEdit.getText().toString().trim());
        }

        // Returning false leaves the event unconsumed, so the field still handles the key itself.
        return false;
    }
}
