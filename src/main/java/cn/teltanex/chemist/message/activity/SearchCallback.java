/*
 * Applies the reply to a drug search in DrugClassifyActivity by replacing the shared searchResults
 * list and notifying searchAdapter. It keeps the keyword and type it was created with, so
 * SearchRetryClickListener can repeat a failed request with the same arguments.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.DrugSearchResultData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchCallback extends RequestCallBack<String> {

	final DrugClassifyActivity activity;
	final String keyword;
	final int type;

	SearchCallback(DrugClassifyActivity activity, int type, String keyword) {
		this.activity = activity;
		this.type = type;
		this.keyword = keyword;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		activity.hideContentLayout();
		if (JsonUtils.isValidJson(json)) {
			DrugSearchResultData response = JsonUtils.fromJson(json,
					DrugSearchResultData.class);
			// A valid reply with no drugs clears the previous results.
			activity.searchResults.clear();
			if (response.getDrugList() != null && response.getDrugList().size() > 0) {
				activity.searchResults.addAll(response.getDrugList());
			}
			activity.searchAdapter.notifyDataSetChanged();
		} else {
			// A reply that is not valid JSON also empties the results, so matches from an earlier
			// keyword do not stay on screen.
			activity.searchResults.clear();
			activity.searchAdapter.notifyDataSetChanged();
			if (type == 0) {
			}
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure the current results stay as they are, and the error view offers a retry.
		activity.showNetworkErrorView(new SearchRetryClickListener(this));
	}
}
