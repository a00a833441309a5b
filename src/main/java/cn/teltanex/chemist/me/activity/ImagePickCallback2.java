package cn.teltanex.chemist.me.activity;

import android.graphics.Bitmap;

import java.io.File;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.common.BitmapUtil;
import cn.teltanex.chemist.pubblico.common.FileCallback;

class ImagePickCallback2 implements FileCallback {

	final UpdateEmployeeInfoActivity activity;

	ImagePickCallback2(UpdateEmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileReady(File file) {
		// uploadTarget picks the destination. 1 uploads the avatar as picked, 2 and 3 re-encode
		// first, and any other value ignores the file.
		if (activity.uploadTarget == 1) {
			activity.uploadAvatar(file);
		} else if (activity.uploadTarget == 2) {
			Bitmap bm = BitmapUtil.loadBitmap(activity.context14, file, R.drawable.popular_img_default_head_loading);
			// Overwrites the picked file in place before it is uploaded.
			BitmapUtil.saveBitmap(bm, file);
			activity.uploadLicense(file, 2);
		} else if (activity.uploadTarget == 3) {
			Bitmap bm = BitmapUtil.loadBitmap(activity.context14, file, R.drawable.popular_img_identity_lab);
			BitmapUtil.saveBitmap(bm, file);
			activity.uploadLicense(file, 3);
		}
	}

}
