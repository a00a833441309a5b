/*
 * Confirm button of the bind dialog: it closes the dialog, then asks the server to send a
 * verification code to activity.phone through a signed URL, and SendCodeCallback handles the
 * reply.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

/**
 * 绑定手机
 */
class BindAccountConfirmListener implements DialogInterface.OnClickListener {
	final BindAccountActivity activity;
	BindAccountConfirmListener(BindAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String url = ApiUrls.signUrl(ApiUrls.cellphoneCodeWithTypeUrl, activity.phone, "2", "1");
		activity.sendGetRequest(url, new SendCodeCallback(this));
	}
}
