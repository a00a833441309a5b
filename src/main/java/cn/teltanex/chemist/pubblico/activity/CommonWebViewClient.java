/*
 * Drives navigation inside the CommonWebActivity web view, rewriting selected links and keeping
 * the header and pull-to-refresh state in step with page loads. Link handling tests cases in a
 * fixed order, and the first match wins: location pages, images, phone links, logged-in http(s)
 * links, then the default. Rewritten links are loaded through the activity's web view, and true is
 * returned so the original request is dropped.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

  class CommonWebViewClient extends WebViewClient {

      final CommonWebActivity activity;

      CommonWebViewClient(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
          super.onPageStarted(view, url, favicon);

      }

      @Override
      public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          // A title passed to the activity takes priority; the document's own title is shown only
          // when that one is blank.
          if (StringUtils.isNotBlank(activity.title)) {
              activity.setHeaderTitle(activity.title);
          } else {
              activity.setHeaderTitle(view.getTitle());
          }

          // Stops the pull-to-refresh indicator after any finished load.
          activity.refreshWebView.onRefreshComplete();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
          LogUtils.e("===shouldOverrideUrlLoading==="+url);
          boolean rs = false;
          // Runs for every intercepted link, before any branch is chosen.
          activity.checkNetwork();

          // Both location branches need a saved location; without one, these links fall through to
          // the later branches. Latitude and longitude are appended with underscores, so q=abc
          // with 31.2 and 121.5 becomes q=abc_31.2_121.5, followed by &uid= once for a logged-in
          // user.
          if (url.contains("/instruction.html?q=") && LocationHelper.getSavedLocation() != null) {
              String newUrl = url + "_"+LocationHelper.getSavedLocation().getLatitude()+
                      "_"+LocationHelper.getSavedLocation().getLongitude();

              if ((!TextUtils.isEmpty(activity.userId)) && (newUrl.startsWith("http://") || newUrl.startsWith("https://")) && !(newUrl.contains("&uid="))) {
                  newUrl += ("&uid=" + activity.userId);
              }

              activity.webView.loadUrl(newUrl);
              activity.closeButton.setVisibility(View.VISIBLE);
              rs = true;
          } else if (url.contains("/html/around/index.html?q=") && LocationHelper.getSavedLocation() != null) {
              String newUrl = url + "_"+LocationHelper.getSavedLocation().getLatitude()+
                      "_"+LocationHelper.getSavedLocation().getLongitude();

              if ((!TextUtils.isEmpty(activity.userId)) && (newUrl.startsWith("http://") || newUrl.startsWith("https://")) && !(newUrl.contains("&uid="))) {
                  newUrl += ("&uid=" + activity.userId);
              }

              activity.webView.loadUrl(newUrl);
              activity.closeButton.setVisibility(View.VISIBLE);
              rs = true;
          } else if (url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg")) {
              rs = true;
          } else if (url.toLowerCase().startsWith("tel")) {
              LogUtils.e("tel=="+url);
              PhoneUtils.dial((Context) activity, url);
              rs = true;
          } else if ((!TextUtils.isEmpty(activity.userId)) && (url.startsWith("http://") || url.startsWith("https://"))) {
              // For user u1: a link without a query gets ?&uid=u1 appended, one with a query but
              // no &uid= gets &uid=u1, and one already carrying &uid= is loaded unchanged.
              if (!url.contains("?")) {
                  url += ("?&uid=" + activity.userId);
              } else if (!url.contains("&uid=")) {
                  url += ("&uid=" + activity.userId);
              }

              activity.webView.loadUrl(url);
              activity.closeButton.setVisibility(View.VISIBLE);
              rs = true;
          } else {
              activity.closeButton.setVisibility(View.VISIBLE);
              // Here the default decision is returned, so the web view may load the link itself.
              rs = super.shouldOverrideUrlLoading(view, url);
          }

          return rs;
      }
  }
