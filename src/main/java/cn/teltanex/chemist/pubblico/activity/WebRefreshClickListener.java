/*
 * Retry button handler that hides the content layout and loads the page again, but only when the
 * network is available; offline, the click does nothing.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.NetworkUtils;

  class WebRefreshClickListener implements View.OnClickListener {

      final CommonWebActivity activity;

      WebRefreshClickListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          if (NetworkUtils.isNetworkAvailable(activity.activity)) {
              activity.hideContentLayout();
              activity.loadPage();
          }
      }
  }
