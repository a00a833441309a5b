/*
 * Posted with a delay by DetailLoadCallback after refilling the comments. It selects the first
 * row, then the row after the header, bringing the list back to its top.
 */
package cn.teltanex.chemist.community.activity;

class ScrollToTopTask implements Runnable {

    final DetailLoadCallback callback;

    ScrollToTopTask(DetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.pullListView.getRefreshableView().setSelection(0);
        callback.activity.pullListView.getRefreshableView().setSelectionAfterHeaderView();
    }
}
