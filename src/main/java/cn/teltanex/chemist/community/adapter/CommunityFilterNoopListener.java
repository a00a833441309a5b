/*
 * Click listener whose onClick is empty; attaching it makes a view take clicks without any action.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

class CommunityFilterNoopListener implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;

    CommunityFilterNoopListener(CommunityListFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
