/*
 * Reads the favourite state of the current page from a server reply and shows it. An isFav of "1"
 * marks the page collected with the selected icon; any other value shows the normal icon. A failed
 * reply or a network error leaves the page uncollected and shows a toast, with the icon left as it
 * was.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class FavoriteIconCallBack extends RequestCallBack {

      final CommonWebActivity activity;

      FavoriteIconCallBack(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onSuccess(ResponseInfo info) {
          String json = (String)info.result;
          if (JsonUtils.isSuccess(json)) {
              JSONObject jsonObj = null;
              String isfav = null;
              // A parse error or a missing isFav key leaves isfav null, and the check below treats
              // that as not collected.
              try {
                  jsonObj = new JSONObject(json);
                  isfav = jsonObj.getString("isFav");
              } catch (JSONException e) {
                  e.printStackTrace();
                  LogUtils.e("Json parse error!");
              }

              LogUtils.e("酷不酷---"+isfav);

              // Putting the constant first keeps a null isfav from throwing.
              if ("1".equals(isfav)) {
                  activity.isCollected = true;
                  activity.rightIcon.setImageResource(R.drawable.ic_favorite_selected);
              } else {
                  activity.isCollected = false;
                  activity.rightIcon.setImageResource(R.drawable.ic_favorite_normal);
                  LogUtils.e("一点都不酷");
              }
          } else {
              activity.isCollected = false;
              ToastUtils.show(JsonUtils.getMessage(json));
          }
      }

      @Override
      public void onFailure(HttpException error, String msg) {
          activity.isCollected = false;
          ToastUtils.show("获取状态失败");
      }
  }
