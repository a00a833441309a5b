/*
 * Click listener that closes the BaseActivity it was built with by calling finish on each click.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

  class FinishClickListener implements View.OnClickListener {

      final BaseActivity activity;

      FinishClickListener(BaseActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          activity.finish();
      }
  }
