/*
 * Handles the reply to removing a news favourite. Success clears the collected flag, shows a toast
 * and records a tracking event labelled with the page title; a failed reply shows the server's
 * message. The icon is not changed here, and the loading dialog is dismissed on every path.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class CancelNewsFavoriteCallBack extends RequestCallBack {

      final CommonWebActivity activity;

      CancelNewsFavoriteCallBack(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onSuccess(ResponseInfo info) {
          String json = (String)info.result;
          if (JsonUtils.isSuccess(json)) {
              activity.isCollected = false;
              ToastUtils.show("取消收藏");
              // Only the title is recorded here, not the channel-plus-title label used when
              // adding.
              PageTracker.trackEvent(activity, "资讯取消收藏点击量", activity.title);
          } else {
              ToastUtils.show(JsonUtils.getMessage(json));
          }
          LoadingDialog.dismiss();
      }

      @Override
      public void onFailure(HttpException error, String msg) {
          ToastUtils.show("取消收藏失败");
          LoadingDialog.dismiss();
      }
  }
