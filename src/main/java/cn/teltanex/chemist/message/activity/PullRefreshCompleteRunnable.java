package cn.teltanex.chemist.message.activity;

class PullRefreshCompleteRunnable implements Runnable {
    final PullToRefreshListener owner;

    PullRefreshCompleteRunnable(PullToRefreshListener paramPullToRefreshListener) {
        this.owner = paramPullToRefreshListener;
    }

    /**
     * Posted by PullToRefreshListener after messages are loaded.
     */
    public void run() {
        this.owner.activity.listView.onRefreshComplete();
    }
}
