/*
 * On click, prepares an SMS share with OneKeyShare. The body is chosen by type and filled from the
 * SharePopup's title, text and shareUrl. For every type, the popup title is used as the title when
 * it is non-empty. The short message platform is then preset, the share UI is shown and the
 * hosting dialog is dismissed.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;

class SmsShareClickListener implements View.OnClickListener {

	final SharePopup shareInfo;
	final int type;
	final Dialog dialog;

	SmsShareClickListener(final SharePopup shareInfo, final int type, final Dialog dialog) {
		this.shareInfo = shareInfo;
		this.type = type;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ShareSDK.initSDK(shareInfo.context);
		OnekeyShare oks = new OnekeyShare();
		oks.setAddress("");
		if (!TextUtils.isEmpty(shareInfo.title)) {
			oks.setTitle(shareInfo.title);
		}
		// A type outside 0 to 8 leaves the body unset.
		switch (type) {
		case 0:
			oks.setText("在掌药药师版发现了【" + shareInfo.title + "】很不错。更多信息请查看：" + shareInfo.shareUrl);
			break;
		case 1:
			oks.setText("在掌药药师版发现了【" + shareInfo.title + "】。更多药品信息请查看：" + shareInfo.shareUrl);
			break;
		case 2:
			oks.setText("在掌药药师版发现了【" + shareInfo.title + "】很不错，药店地址：" + shareInfo.text + "更多药店信息请查看：" + shareInfo.shareUrl);
			break;
		// Types 3 and 4 fall through to the same question-style message.
		case 3:
		case 4:
			oks.setText("什么是【" + shareInfo.title + "】？更多信息请查看：" + shareInfo.shareUrl);
			break;
		case 5:
			oks.setText("在掌药药师版发现了【" + shareInfo.title + "】很不错。更多信息请查看：" + shareInfo.shareUrl);
			break;
		case 6:
			oks.setText("掌药药师版：最好的药事服务平台，找药品，搜药店，问医生，看疾病，这里有健康的一切！点击查看详情：http://phone.app.example/ydzx/business/app_preview/");
			break;
		case 7:
			// As in the email share, type 7 pulls the name between 【 and 】 out of text. The text
			// must contain 】, or substring throws.
			String storeName = shareInfo.text.substring(shareInfo.text.indexOf("【") + 1,
					shareInfo.text.indexOf("】"));
			oks.setText("我在#掌药药师版#认识了【" + shareInfo.title + "】服务很好,"
					+ storeName + "。更多药师信息请查看：" + shareInfo.shareUrl);
			break;
		case 8:
			oks.setText("掌药药师版给你发红包了，可在支付时抵扣金额：" + shareInfo.shareUrl);
			break;
		}

		// 启动分享GUI
		oks.setPlatform(ShortMessage.NAME); // 设置分享哪个平台
		oks.show(shareInfo.context);
		dialog.dismiss();
	}
}
