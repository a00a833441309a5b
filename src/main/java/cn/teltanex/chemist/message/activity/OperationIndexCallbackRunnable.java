package cn.teltanex.chemist.message.activity;

/**
 * Deferred listView call used after cached data is shown on network failure.
 */
class OperationIndexCallbackRunnable implements Runnable {
	final OperationIndexCallback callback;
	
	OperationIndexCallbackRunnable(OperationIndexCallback operationindexcallback) {
        super();
        this.callback = operationindexcallback;
    }

	@Override
	public void run() {
		callback.activity.listView.onRefreshComplete();
	}
	

}
