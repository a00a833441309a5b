/*
 * Hands each download the WebView starts to whatever app can view its URL, and shows a toast when
 * no app can.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * A link the page cannot show (a file download) is handed to the browser.
 */
  class WebDownloadListener implements DownloadListener {

      final CommonWebActivity activity;

      WebDownloadListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                  String mimetype, long contentLength) {
          try {
              // Only the URL is passed on; the user agent, content disposition, MIME type and
              // length are ignored.
              activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (ActivityNotFoundException e) {
              ToastUtils.show("无法打开下载链接");
          }
      }
  }
