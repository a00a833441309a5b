/*
 * Re-sends a failed page request for a BaseFragmentActivity, passing an attempt count raised by
 * one until the limit is passed. A successful reply does nothing here.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

  class FragmentRetryRequestCallBack extends RequestCallBack<String> {

      final BaseFragmentActivity activity;
      final int retryCount;
      final int maxRetries;
      final String url;

      FragmentRetryRequestCallBack(BaseFragmentActivity activity, int retryCount, int maxRetries, String url) {
          this.activity = activity;
          this.retryCount = retryCount;
          this.maxRetries = maxRetries;
          this.url = url;
      }

      @Override
      public void onSuccess(ResponseInfo<String> info) {
      }

      @Override
      public void onFailure(HttpException error, String msg) {
          int retryC = retryCount;
          // The stored count is checked before it is incremented: count 3 with limit 3 re-sends
          // with 4, and count 4 stops.
          if (retryCount <= maxRetries) {
              activity.sendPageRequest(url, ++retryC, maxRetries);
          }
      }
  }
