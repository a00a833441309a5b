/*
 * Runnable that scrolls MyIncomeActivity's scroll view back to its top-left corner, offset (0, 0),
 * when run.
 */
package cn.teltanex.chemist.me.activity;

class ScrollToTopRunnable implements Runnable {
    final MyIncomeActivity incomeActivity;

    ScrollToTopRunnable(MyIncomeActivity myIncomeActivity) {
        this.incomeActivity = myIncomeActivity;
    }

    @Override
    public void run() {
        this.incomeActivity.scrollView.scrollTo(0, 0);
    }
}
