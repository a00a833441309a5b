/*
 * Handles taps in the report popup menu: position 0 calls onEmptyAction, position 2 starts a
 * report, and every tap dismisses the menu. Position 1 and any others only dismiss it.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.me.activity.LoginActivity;

  class ReportMenuItemClickListener implements AdapterView.OnItemClickListener {

      final CommonWebActivity activity;

      ReportMenuItemClickListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          if (position == 0) {
              activity.onEmptyAction();
          } else if (position == 2) {
              // 举报：未登录时先跳转登录
              if (!activity.hasUserId()) {
                  Intent it = new Intent();
                  it.setClass(activity.context, LoginActivity.class);
                  activity.startActivityForResult(it, 1000);
              } else {
                  activity.circleBodyView.setVisibility(View.VISIBLE);
                  activity.commentInput.setHint("请输入举报原因");
                  activity.reportTitle = "举报帖子";
              }
          }
          activity.popupMenu.dismiss();
      }
  }
