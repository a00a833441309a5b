package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.PostListRefreshEvent;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * Result of publishing: on success the community lists reload from "全部" and the screen closes;
 * otherwise the draft stays. Codes as for comments: "19" muted, "8" not yet approved.
 */
class WritePostCallback extends RequestCallBack<String> {
	final WritePostActivity activity;

	WritePostCallback(WritePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		String status = JsonUtils.getStatus(responseInfo.result);
		if (status.equals("0")) {
			ToastUtils.show("发布成功");
			EventBus.getDefault().post(new PostListRefreshEvent(-1, ""));
			activity.finish();
		} else if (status.equals("19")) {
			ToastUtils.show("您处于禁言期间，该功能不能使用");
		} else if (status.equals("8")) {
			ToastUtils.show("你还未通过考试和审核，还不能发帖哦~");
		} else {
			ToastUtils.show("发布失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("网络错误，发布失败");
	}
}
