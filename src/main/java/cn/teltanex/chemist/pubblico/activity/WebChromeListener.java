/*
 * Feeds the WebView's chrome events into CommonWebActivity. Load progress drives the activity's
 * progress bar. A page's file-input request starts a system content chooser, and the activity
 * later hands the chosen Uri to the callback kept in its filePathCallback field. The shorter
 * openFileChooser overloads fall through to the three-argument one, and onShowFileChooser wraps
 * the newer multi-Uri callback onto that same single-Uri path.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress in the bar under the header, and opens the file chooser a page
 * asks for (the result comes back in onActivityResult with request code 1).
 */
  class WebChromeListener extends WebChromeClient {

      final CommonWebActivity activity;

      WebChromeListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
          // The bar may be absent, so progress is only shown when the activity has one.
          if (activity.progressBar != null) {
              activity.progressBar.setProgress(newProgress);
              // The bar hides at 100, and any lower value shows it again, so a later load brings
              // the bar back.
              activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
          }
          super.onProgressChanged(view, newProgress);
      }

      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
          // Stored before the chooser starts, so the activity can answer it when request code 1
          // returns; a second request overwrites a pending one.
          activity.filePathCallback = uploadMsg;
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
          intent.addCategory(Intent.CATEGORY_OPENABLE);
          intent.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
          activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
      }

      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
          openFileChooser(uploadMsg, acceptType, "");
      }

      public void openFileChooser(ValueCallback<Uri> uploadMsg) {
          openFileChooser(uploadMsg, "", "");
      }

      @Override
      public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
          String[] acceptTypes = fileChooserParams.getAcceptTypes();
          openFileChooser(new ValueCallback<Uri>() {
              @Override
              public void onReceiveValue(Uri value) {
                  // A null result stays null, so a cancelled pick reaches the WebView as null
                  // rather than an empty array.
                  filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
              }
          }, acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "", "");
          // Returning true takes over the chooser, so filePathCallback must be answered through
          // the activity.
          return true;
      }
  }
