package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.pubblico.common.FileCallback;

import java.io.File;

/**
 * A picture taken or picked for the new post goes up at once.
 */
class WritePostFileListener implements FileCallback {
	final WritePostActivity activity;

	WritePostFileListener(WritePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileReady(File file) {
		activity.uploadImage(file, System.currentTimeMillis());
	}
}
