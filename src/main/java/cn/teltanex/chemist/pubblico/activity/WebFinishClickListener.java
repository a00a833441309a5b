/*
 * Click listener that finishes the CommonWebActivity directly, closing the page without going
 * through back navigation.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

  class WebFinishClickListener implements View.OnClickListener {

      final CommonWebActivity activity;

      WebFinishClickListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          activity.finish();
      }
  }
