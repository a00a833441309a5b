/*
 * Posted by UploadFeedbackImageCallBack through runOnUiThread after a URL is inserted, so the
 * feedback image adapter is notified on the UI thread.
 */
package cn.teltanex.chemist.me.activity;

/**
 * 刷新反馈图片
 */
class RefreshFeedbackRunnable implements Runnable{
	final UploadFeedbackImageCallBack callback;
	RefreshFeedbackRunnable(UploadFeedbackImageCallBack callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.imageAdapter.notifyDataSetChanged();
	}
}
