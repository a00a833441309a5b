/*
 * Posted by OperationIndexCallback after cached data is shown; it ends the list's refresh state.
 */
package cn.teltanex.chemist.message.activity;

class OperationIndexCallbackRunnable implements Runnable {
	final OperationIndexCallback callback;
	
	OperationIndexCallbackRunnable(OperationIndexCallback callback) {
        super();
        this.callback = callback;
    }

	@Override
	public void run() {
		callback.activity.listView.onRefreshComplete();
	}
	

}
