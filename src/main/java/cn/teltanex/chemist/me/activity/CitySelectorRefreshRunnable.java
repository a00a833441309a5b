package cn.teltanex.chemist.me.activity;

final class CitySelectorRefreshRunnable implements Runnable {
    final CitySelectorActivity activity;

    CitySelectorRefreshRunnable(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Wraps refreshCities so it can be queued and run later as a Runnable.
        this.activity.refreshCities();
    }
}
