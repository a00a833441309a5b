/*
 * Handles the reply to the category request of DrugClassifyActivity and falls back to a cached
 * copy when the request fails. A valid reply is saved in ListCacheStore under the request URL.
 * Both paths then fill the activity's category list, check the first row, build both adapters and
 * show the first category's sub-types. The network error view appears only when the cache is empty
 * too, and its retry reloads the categories.
 */
package cn.teltanex.chemist.message.activity;

import android.text.TextUtils;

import cn.teltanex.chemist.message.entity.ClassifyListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ListCacheStore;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ClassifyCallback extends RequestCallBack<String> {

	final DrugClassifyActivity activity;

	ClassifyCallback(DrugClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		activity.hideContentLayout();
		if (JsonUtils.isValidJson(json)) {
			// Caches the raw JSON before parsing, keyed by the request URL, so onFailure can later
			// rebuild the screen from it.
			ListCacheStore store = new ListCacheStore();
			store.save(activity.requestUrl, json);
			ClassifyListData response = JsonUtils.fromJson(json,
					ClassifyListData.class);
			if (response.classifyList != null
					&& response.classifyList.size() > 0) {
				// Appends to the activity's lists, so they hold only the new entries if they were
				// empty before this call.
				activity.classifies.addAll(response.classifyList);
				// resetChecked sizes the check map to the category count, and setChecked then
				// marks row 0 as the default selection.
				activity.resetChecked(activity.checkedMap,
						activity.classifies.size());
				activity.setChecked(activity.checkedMap, 0, true);
				activity.categoryAdapter = new ClassifyAdapter(activity,
						activity.classifies);
				activity.categoryList
						.setAdapter(activity.categoryAdapter);
				// The right-hand list starts with the sub-types of the first category, which
				// matches the row just checked.
				activity.twoTypes.addAll(response.classifyList.get(0).twoType);
				activity.subCategoryAdapter = new SubClassAdapter(activity,
						activity.twoTypes);
				activity.subCategoryList.setAdapter(activity.subCategoryAdapter);
				
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ListCacheStore store = new ListCacheStore();
		String json = store.load(activity.requestUrl);
		activity.hideContentLayout();
		// A stored copy lets the screen open offline with the last categories received.
		if (!TextUtils.isEmpty(json)) {
			ClassifyListData response = JsonUtils.fromJson(json,
					ClassifyListData.class);
			if (response.classifyList != null
					&& response.classifyList.size() > 0) {
				activity.classifies.addAll(response.classifyList);
				activity.resetChecked(activity.checkedMap,
						activity.classifies.size());
				activity.setChecked(activity.checkedMap, 0, true);
				activity.categoryAdapter = new ClassifyAdapter(activity,
						activity.classifies);
				activity.categoryList
						.setAdapter(activity.categoryAdapter);
				activity.twoTypes.addAll(response.classifyList.get(0).twoType);
				activity.subCategoryAdapter = new SubClassAdapter(activity,
						activity.twoTypes);
				activity.subCategoryList.setAdapter(activity.subCategoryAdapter);
				
			}
		} else {
			activity.showNetworkErrorView(new ClassifyRetryClickListener(this));
		}
	}
}
