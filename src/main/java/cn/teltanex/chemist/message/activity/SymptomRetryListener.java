/*
 * Retries the symptom list request from the error view shown for an unsuccessful reply, by calling
 * loadSymptoms again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SymptomRetryListener
  implements View.OnClickListener
{
  final SymptomListResultCallback callback;

  SymptomRetryListener(SymptomListResultCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(View v)
  {
    this.callback.activity.loadSymptoms();
  }
}
