/*
 * Click listener that reloads whatever page the activity's web view currently shows, with no
 * network check first.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

  class ReloadClickListener implements View.OnClickListener {

      final CommonWebActivity activity;

      ReloadClickListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          activity.webView.reload();
      }
  }
