/*
 * Click listener that finishes the BaseFragmentActivity it holds; it is the fragment-activity
 * counterpart of the plain finish listener.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

  class FragmentFinishClickListener implements View.OnClickListener {

      final BaseFragmentActivity activity;

      FragmentFinishClickListener(BaseFragmentActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          activity.finish();
      }
  }
