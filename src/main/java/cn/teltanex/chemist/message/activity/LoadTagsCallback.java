package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.TagListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Puts the loaded tags into activity.tags and binds the grid; without tags the grid holds only the
 * row that adds new ones.
 */
class LoadTagsCallback extends RequestCallBack<String> {
	final AddTagActivity activity;

	LoadTagsCallback(AddTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		activity.tags.clear();
		if (JsonUtils.isSuccess(result)) {
			TagListData data = JsonUtils.parse(result, TagListData.class);
			if (data != null && data.tagList != null) {
				activity.tags.addAll(data.tagList);
			}
		}
		activity.bindTags();
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtils.show("网络错误，请检查网络连接");
		activity.tags.clear();
		activity.bindTags();
	}
}
