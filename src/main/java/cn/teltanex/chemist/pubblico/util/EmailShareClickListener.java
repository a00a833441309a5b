/*
 * On click, prepares an email share with the OneKeyShare helper. The caller's type value picks
 * both the subject and the body template, which are filled from the SharePopup's title, text and
 * shareUrl. The email platform is then preset, the share UI is shown on the popup's context, and
 * the dialog hosting the button is dismissed.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.email.Email;

class EmailShareClickListener implements View.OnClickListener {

	final SharePopup shareInfo;
	final int type;
	final Dialog dialog;

	EmailShareClickListener(final SharePopup shareInfo, final int type, final Dialog dialog) {
		this.shareInfo = shareInfo;
		this.type = type;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ShareSDK.initSDK(shareInfo.context);
		OnekeyShare oks = new OnekeyShare();
		oks.setAddress("");
		// A subject is set only when the popup has a non-empty title. Type 8 reuses that title as
		// the subject, while types 0 to 7 use a fixed phrase. A type outside 0 to 8 sets neither
		// subject nor body.
		if (!TextUtils.isEmpty(shareInfo.title)) {
			switch (type) {
			case 0:
				oks.setTitle("掌药药师版发现这个网页很不错，推荐给你");
				break;
			case 1:
				oks.setTitle("掌药药师版发现这个药品不错，推荐给你");
				break;
			case 2:
				oks.setTitle("掌药药师版发现这个药店不错，推荐给你");
				break;
			case 3:
				oks.setTitle("掌药药师版发现这个症状需要关注，推荐给你");
				break;
			case 4:
				oks.setTitle("掌药药师版发现这个疾病需要关注，推荐给你");
				break;
			case 5:
				oks.setTitle("掌药药师版发现这个资讯不错，推荐给你");
				break;
			case 6:
				oks.setTitle("最好的药事服务平台-掌药药师版推荐给你");
				break;
			case 7:
				oks.setTitle("掌药药师版发现这个药师服务很好");
				break;
			case 8:
				oks.setTitle(shareInfo.title);
				break;
			}
		}
		switch (type) {
		case 0:
			oks.setText("HI：\n我觉得这个网址对你有帮助：\r\n【"
					+ shareInfo.title + "】\r\n" + shareInfo.shareUrl);
			break;
		case 1:
			oks.setText("HI：\n我觉得这个药品对你有帮助：\r\n【"
					+ shareInfo.title + "】\r\n" + shareInfo.shareUrl);
			break;
		case 2:
			oks.setText("HI：\n我觉得这个药店对你有帮助：\r\n【"
					+ shareInfo.title + "】地址："
					+ shareInfo.text + "\r\n"
					+ shareInfo.shareUrl);
			break;
		case 3:
			oks.setText("HI：\n我觉得你需要了解这个症状：\r\n【"
					+ shareInfo.title + "】\r\n查看详情："
					+ shareInfo.shareUrl);
			break;
		case 4:
			oks.setText("HI：\n我觉得你需要了解这个疾病：\r\n【"
					+ shareInfo.title + "】\r\n查看详情："
					+ shareInfo.shareUrl);
			break;
		case 5:
			oks.setText("HI：\n我觉得这个资讯对你有帮助：\r\n【"
					+ shareInfo.title + "】\r\n查看详情："
					+ shareInfo.shareUrl);
			break;
		case 6:
			oks.setText("HI：\n掌药药师版：最好的药事服务平台，找药品，搜药店，问医生，看疾病，这里有健康的一切！\r\n点击查看详情：http://phone.app.example/ydzx/business/app_preview/");
			break;
		case 7:
			// Type 7 expects text to hold a name between 【 and 】 and cuts it out. For example,
			// text "店:【A店】" yields "A店". Without 】, indexOf gives -1 and substring throws
			// StringIndexOutOfBoundsException.
			String storeName = shareInfo.text.substring(shareInfo.text.indexOf("【") + 1,
					shareInfo.text.indexOf("】"));
			oks.setText("HI：\n我觉得这个药店对你有帮助：\r\n【"
					+ shareInfo.title + "】"
					+ storeName + "\r\n"
					+ "查看详情：" + shareInfo.shareUrl);
			break;
		case 8:
			oks.setText("掌药药师版给你发红包了，可在支付时抵扣金额：(" + shareInfo.shareUrl + ")");
			break;
		}

		// 启动分享GUI
		oks.setPlatform(Email.NAME); // 设置分享哪个平台
		oks.show(shareInfo.context);
		dialog.dismiss();
	}
}
