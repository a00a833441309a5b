package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.lidroid.xutils.util.LogUtils;

/**
 * Requests the tags to offer (the tag search with an empty keyword); LoadTagsCallback fills
 * activity.tags and binds them.
 */
class LoadTagsTask implements Runnable {
	final AddTagActivity activity;

	LoadTagsTask(AddTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = ApiUrls.signUrl(ApiUrls.searchTagResultUrl, "");
		LogUtils.e("标签列表 : " + url);
		activity.loadHandler = activity.sendGetRequest(url, new LoadTagsCallback(activity));
	}
}
