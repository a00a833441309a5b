/*
 * Handles the reply to a tag search and shows or hides the activity's result list and tag layout
 * to match.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.TagListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchTagResultCallback extends RequestCallBack<String>
{
  final SearchTagActivity activity;

  SearchTagResultCallback(SearchTagActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    String str = responseInfo.result;
    if (JsonUtils.isSuccess(str))
    {
      TagListData data = JsonUtils.parse(str, TagListData.class);
      // Only a non-empty list replaces allTags; a success with no tags leaves the earlier results
      // and views as they were. Each such reply sets a new adapter over allTags.
      if ((data.tagList != null) && (data.tagList.size() > 0))
      {
        this.activity.allTags.clear();
        this.activity.allTags.addAll(data.tagList);
        this.activity.searchAdapter = new SearchTagListAdapter(this.activity, this.activity.allTags);
        this.activity.resultList.setAdapter(this.activity.searchAdapter);
        this.activity.resultList.setVisibility(0);
      }
    }
    else if (JsonUtils.getCode(str).equals("7")) {
        this.activity.resultList.setVisibility(8);
        this.activity.tagLayout.setVisibility(0);
    }
    else if (JsonUtils.getCode(str).equals("1")) {
        this.activity.resultList.setVisibility(8);
        this.activity.tagLayout.setVisibility(0);
    }
  }

  @Override
  public void onFailure(HttpException error, String msg)
  {
    // A failed request only hides the list; tagLayout keeps whatever visibility it had.
    this.activity.resultList.setVisibility(8);
  }
}
