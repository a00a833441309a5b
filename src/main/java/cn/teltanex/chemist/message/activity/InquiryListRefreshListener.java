/*
 * Connects the two pull gestures of the inquiry list to the activity. Pulling down reloads with
 * the flag set to false; pulling up asks for the next page. The load callbacks' refresh modes
 * decide which gestures are available.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InquiryListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final InquiryListActivity activity;

    InquiryListRefreshListener(InquiryListActivity activity) {
        this.activity = activity;
    }

    // Pull down: reload the list
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadInquiries(false);
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreInquiries();
    }
}
