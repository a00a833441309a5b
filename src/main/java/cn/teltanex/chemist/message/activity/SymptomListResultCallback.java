/*
 * Handles the reply to the symptom list request and fills SymptomEncyclopediaActivityNew before
 * showing it.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.BaikeSymptomListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SymptomListResultCallback extends RequestCallBack<String>
{
  final SymptomEncyclopediaActivityNew activity;

  SymptomListResultCallback(SymptomEncyclopediaActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String msg)
  {
    this.activity.hideContentLayout();
    this.activity.showNetworkErrorView(new SymptomRetryFailureListener(this));
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    String str = responseInfo.result;
    // The loading layout is hidden first in every reply outcome.
    this.activity.hideContentLayout();
    if (JsonUtils.isSuccess(str))
    {
        // Each non-empty list is appended to the activity's matching list without replacing
        // earlier entries; showSymptoms runs even when all three are empty.
        BaikeSymptomListData data = JsonUtils.parse(str, BaikeSymptomListData.class);
        if ((data.commonSymptomList != null) && (data.commonSymptomList.size() > 0))
            this.activity.symptoms.addAll(data.commonSymptomList);
        if ((data.otherSymptomList != null) && (data.otherSymptomList.size() > 0))
            this.activity.otherSymptoms.addAll(data.otherSymptomList);
        if ((data.storeEmployeeList != null) && (data.storeEmployeeList.size() > 0))
            this.activity.storeEmployees.addAll(data.storeEmployeeList);
        this.activity.showSymptoms();
        return;
    }
      // A reply that is not a success shows the general error view, while a network failure shows
      // the network error view; both retries call loadSymptoms.
      this.activity.showErrorView(new SymptomRetryListener(this));
  }
}
