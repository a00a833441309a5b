/*
 * Receives the disease search response for DiseaseEncyclopediaFragmentNew. It replaces
 * fragment.searchResults with the returned diseaseList and notifies searchResultAdapter so the
 * list redraws. The request's keyword and office id are kept, so that after a network failure a
 * retry listener can repeat the same search through searchDisease.
 */
package cn.teltanex.chemist.message.fragment;

import cn.teltanex.chemist.message.entity.DiseaseInfoList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 疾病列表回调
 */

class DiseaseListCallBack extends RequestCallBack<String>
{
    /**
     * Passed back to searchDisease, together with keyword, by DiseaseListRetryClickListener.
     */
    final int officeId;

    final String keyword;

    final DiseaseEncyclopediaFragmentNew fragment;

    DiseaseListCallBack(DiseaseEncyclopediaFragmentNew diseaseFragment, int officeId, String keyword)
    {
        super();
        fragment = diseaseFragment;
        this.officeId = officeId;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo)
    {
        String retJson = (String) responseInfo.result;
        fragment.hideLoading();

        // Invalid JSON, or valid JSON with a null or empty diseaseList, clears the previous results
        // and shows the no-results toast.
        if (JsonUtils.isValidJson(retJson))
        {
            DiseaseInfoList diseaseInfoList = JsonUtils.fromJson(retJson, DiseaseInfoList.class);
            if (diseaseInfoList.diseaseList != null && diseaseInfoList.diseaseList.size() > 0)
            {

                // Clearing and adding in place keeps searchResultAdapter bound to the same list
                // object, so notifyDataSetChanged shows the new rows.
                fragment.searchResults.clear();
                fragment.searchResults.addAll(diseaseInfoList.diseaseList);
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
            fragment.searchResults.clear();
            fragment.searchResultAdapter.notifyDataSetChanged();

            ToastUtils.show("未搜索到相关结果");
            if (officeId == 0);

        }
    }

    @Override
    public void onFailure(HttpException error, String s)
    {
        // Any HTTP failure shows the network error view; searchResults is not cleared, so the
        // previous results remain in the list.
        fragment.showNetworkErrorView(new DiseaseListRetryClickListener(this));
    }
}
