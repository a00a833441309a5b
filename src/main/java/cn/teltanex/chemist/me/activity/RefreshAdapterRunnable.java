/*
 * Runnable that calls notifyDataSetChanged on FeedbackActivity's imageAdapter so the grid rebinds
 * its views to the current data.
 */
package cn.teltanex.chemist.me.activity;

/**
 * 刷新图片
 */
class RefreshAdapterRunnable implements Runnable{
	final FeedbackActivity activity;
	RefreshAdapterRunnable(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.imageAdapter.notifyDataSetChanged();
	}
}
