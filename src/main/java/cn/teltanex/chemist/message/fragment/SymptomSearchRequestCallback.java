/*
 * Handles a symptom search response. Loading is hidden, then searchResults is replaced with the
 * returned list. The list is instead cleared, with a toast, when the response fails isSuccess or
 * holds no symptoms. A request failure shows the network error view with a retry that repeats this
 * same search, and keyword and position are kept only so that retry can resend them.
 */
package cn.teltanex.chemist.message.fragment;

import cn.teltanex.chemist.message.entity.SymptomListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SymptomSearchRequestCallback extends RequestCallBack<String> {
    final SymptomEncyclopediaFragmentNew fragment;
    final int position;
    final String keyword;

    SymptomSearchRequestCallback(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragement, int position, String keyword) {
        this.fragment = symptomEncyclopediaFragement;
        this.position = position;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String result = responseInfo.result;
        fragment.hideLoading();
        if (JsonUtils.isSuccess(result))
        {
            SymptomListData symptomListData = JsonUtils.fromJson(result, SymptomListData.class);
            // A success with a null or empty list clears the previous results, as a failed search does.
            if (symptomListData.symptomList != null && symptomListData.symptomList.size() > 0)
            {
                // Clearing before addAll makes each response replace the previous results instead
                // of adding to them.
                fragment.searchResults.clear();
                fragment.searchResults.addAll(symptomListData.symptomList);
                fragment.searchResultAdapter.notifyDataSetChanged();
            }
            else
            {
                fragment.searchResults.clear();
                fragment.searchResultAdapter.notifyDataSetChanged();
                ToastUtils.show("未搜索到相关结果");
            }
        }
        else
        {
            // A response that fails isSuccess ends the same way as an empty list.
            fragment.searchResults.clear();
            fragment.searchResultAdapter.notifyDataSetChanged();
            ToastUtils.show("未搜索到相关结果");
            if (position == 0)
            {
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String errorMsg)
    {
        // The retry listener reads keyword and position from this callback.
        fragment.showNetworkError(new SymptomSearchRetryListener(this));
    }
}
