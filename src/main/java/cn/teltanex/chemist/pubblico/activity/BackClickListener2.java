/*
 * Click listener that sends a view click through the activity's own back handling, the same path
 * as the back key.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;

  class BackClickListener2 implements View.OnClickListener {

      final CommonWebActivity activity;

      BackClickListener2(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          activity.onBackPressed();
      }
  }
