/*
 * Handles the reply to adding a news item to favourites. A success reply marks the page collected
 * and records two tracking events; otherwise the server's message is shown. Unlike the plain
 * favourite callback, it leaves the right icon untouched. Every path, including network failure,
 * dismisses the loading dialog.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class AddNewsFavoriteCallBack extends RequestCallBack {

      final CommonWebActivity activity;

      AddNewsFavoriteCallBack(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onSuccess(ResponseInfo info) {
          String json = (String)info.result;
          if (JsonUtils.isSuccess(json)) {
              activity.isCollected = true;
              PageTracker.trackEvent(activity, "资讯收藏点击量", activity.title);
              // The label here is the channel followed directly by the title, with no separator;
              // for example, channel A and title B give AB.
              PageTracker.trackEvent(activity, "频道-资讯收藏总数", activity.channel + activity.title);
              ToastUtils.show("收藏成功");
          } else {
              ToastUtils.show(JsonUtils.getMessage(json));
          }
          LoadingDialog.dismiss();
      }

      @Override
      public void onFailure(HttpException error, String msg) {
          ToastUtils.show("收藏失败");
          LoadingDialog.dismiss();
      }
  }
