/*
 * Handles the reply to removing a favourite. A success reply clears the page's collected flag and
 * restores the normal favourite icon; otherwise the server's message is shown. The loading dialog
 * is dismissed on every path, and a transport failure shows its own fixed toast.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class CancelFavoriteCallBack extends RequestCallBack {

      final CommonWebActivity activity;

      CancelFavoriteCallBack(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onSuccess(ResponseInfo info) {
          String json = (String)info.result;
          // On an unsuccessful reply the flag and icon are left as they were, so the page still
          // shows the item as collected.
          if (JsonUtils.isSuccess(json)) {
              activity.isCollected = false;
              activity.rightIcon.setImageResource(R.drawable.ic_favorite_normal);
              ToastUtils.show("取消收藏");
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
