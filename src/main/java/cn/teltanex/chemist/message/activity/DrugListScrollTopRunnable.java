package cn.teltanex.chemist.message.activity;

/**
 * Scrolls list to top after data load.
 */
class DrugListScrollTopRunnable implements Runnable {

    final DrugListRequestCallback owner;

    DrugListScrollTopRunnable(DrugListRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Moves the list view's own scroll offset back to (0, 0).
        owner.activity.listView.scrollTo(0, 0);
    }
}
