/*
 * Ends the pull-to-refresh animation; PullToRefreshListener posts it so completion runs after its
 * refresh callback returns.
 */
package cn.teltanex.chemist.message.activity;

class PullRefreshCompleteRunnable implements Runnable {
    final PullToRefreshListener owner;

    PullRefreshCompleteRunnable(PullToRefreshListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.listView.onRefreshComplete();
    }
}
