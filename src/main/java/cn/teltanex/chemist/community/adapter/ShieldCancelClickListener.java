/*
 * On a tap on a blocked user's cancel button, starts an asynchronous GET to lift the block. The
 * loading dialog it shows is closed by ShieldCancelCallback, which also removes the row on
 * success.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class ShieldCancelClickListener implements View.OnClickListener {

	final ShieldPostAdapter adapter;
	
	final PostComment comment;

	ShieldCancelClickListener(ShieldPostAdapter adapter, PostComment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Shown before sending. ShieldCancelCallback dismisses it on success and on failure.
		LoadingDialog.show(adapter.context);
		String uid = PreferenceUtil.getString("pref_user_uid");
		// The signed URL carries the signed-in user's uid from preferences and the blocked user's
		// uid from the comment.
		String url = ApiUrls.signUrl(ApiUrls.cancelWeiboBlackUrl, uid, comment.getUid());
		FileUploader.getHttpUtils().send(HttpMethod.GET, url, new ShieldCancelCallback(this));
	}
}
