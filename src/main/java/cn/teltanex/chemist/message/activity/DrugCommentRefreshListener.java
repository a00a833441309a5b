/*
 * Routes the two pull gestures on the DrugMoreComment list to separate loads: pulling down from
 * the start calls loadDrugComments, and pulling up from the end calls loadStoreComments.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * PullToRefresh listener for DrugMoreComment list.
 */
class DrugCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final DrugMoreComment comment;

    DrugCommentRefreshListener(DrugMoreComment comment) {
        this.comment = comment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        comment.loadDrugComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        comment.loadStoreComments();
    }
}
