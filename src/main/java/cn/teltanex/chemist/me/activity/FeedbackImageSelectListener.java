/*
 * Receives the file chosen by the photo picker and hands it straight to
 * FeedbackActivity.uploadImage.
 */
package cn.teltanex.chemist.me.activity;

import java.io.File;

import cn.teltanex.chemist.pubblico.common.FileCallback;

/**
 * 选择反馈图片
 */
class FeedbackImageSelectListener implements FileCallback {
	final FeedbackActivity activity;
	FeedbackImageSelectListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFileReady(File file) {
		activity.uploadImage(file);
	}
}
