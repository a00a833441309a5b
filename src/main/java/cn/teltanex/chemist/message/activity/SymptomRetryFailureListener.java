/*
 * Retries the symptom list request from the network error view by calling the activity's
 * loadSymptoms through the failed callback.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SymptomRetryFailureListener
  implements View.OnClickListener
{
  final SymptomListResultCallback callback;

  SymptomRetryFailureListener(SymptomListResultCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(View v)
  {
    this.callback.activity.loadSymptoms();
  }
}
