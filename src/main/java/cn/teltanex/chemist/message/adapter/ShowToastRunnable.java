/*
 * Shows a short toast, reusing the adapter's single mToast so that a new message replaces the
 * current text rather than creating another toast; post it to the main thread.
 */
package cn.teltanex.chemist.message.adapter;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {

	final BaseListAdapter adapter;
	final String message;

	ShowToastRunnable(BaseListAdapter adapter, String message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void run() {
		if (adapter.mToast == null) {
			adapter.mToast = Toast.makeText(adapter.mContext, message, Toast.LENGTH_SHORT);
		} else {
			adapter.mToast.setText(message);
		}
		adapter.mToast.show();
	}
}
