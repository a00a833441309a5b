/*
 * On click, shares the text typed into the EditText to Sina Weibo through OneKeyShare in silent
 * mode. It attaches an image, registers a ShareCallback that toasts the result, and dismisses the
 * dialog that was passed in.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import java.io.File;

class WeiboShareClickListener implements View.OnClickListener {

	final SharePopup shareInfo;
	final EditText textInput;
	final AlertDialog dialog;

	WeiboShareClickListener(final SharePopup shareInfo, final EditText textInput,
			final AlertDialog dialog) {
		this.shareInfo = shareInfo;
		this.textInput = textInput;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ShareSDK.initSDK(shareInfo.context);
		OnekeyShare oks = new OnekeyShare();
		oks.setText(textInput.getText().toString());
		oks.setSilent(true);
		// Image choice comes in three steps. If there is a remote imageUrl, its disk-cached file
		// from ImageLoader2 is used when present, otherwise the default image. Without imageUrl, a
		// local imagePath is used. Failing both, the default image is used. A missing cached file
		// therefore falls back to the default, never to imagePath.
		if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
			File file = ImageLoader2.getInstance(shareInfo.context).getBitmapFileFromDiskCache(
					shareInfo.imageUrl);
			if (file != null && file.exists()) {
				oks.setImagePath(file.getAbsolutePath());
			} else {
				oks.setImagePath(shareInfo.defaultImagePath);
			}
		} else if (!TextUtils.isEmpty(shareInfo.imagePath)) {
			oks.setImagePath(shareInfo.imagePath);
		} else {
			oks.setImagePath(shareInfo.defaultImagePath);
		}

		// 启动分享GUI
		oks.setPlatform(SinaWeibo.NAME); // 设置分享哪个平台
		oks.setCallback(new ShareCallback(this));
		oks.disableSSOWhenAuthorize();
		oks.show(shareInfo.context);
		dialog.dismiss();
	}
}
