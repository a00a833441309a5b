/*
 * Handles the server reply to an add-favourite request for a CommonWebActivity page. A success
 * reply marks the page collected and switches the right icon to the selected drawable; any other
 * reply shows the server's message. The shared loading dialog is dismissed on every path,
 * including transport failure.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class AddFavoriteCallBack extends RequestCallBack {

      final CommonWebActivity activity;

      AddFavoriteCallBack(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onSuccess(ResponseInfo info) {
          // The raw callback type leaves result untyped, so this cast relies on the request having
          // been sent for a string body.
          String json = (String)info.result;
          if (JsonUtils.isSuccess(json)) {
              activity.isCollected = true;
              activity.rightIcon.setImageResource(R.drawable.ic_favorite_selected);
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
