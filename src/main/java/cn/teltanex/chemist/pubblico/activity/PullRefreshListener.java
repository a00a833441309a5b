/*
 * Connects the pull-to-refresh gesture to the web view by reloading the current page; the web
 * client stops the indicator when the page finishes.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

  class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

      final CommonWebActivity activity;

      PullRefreshListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onRefresh(PullToRefreshBase<WebView> refreshView) {
          activity.webView.reload();
      }
  }
