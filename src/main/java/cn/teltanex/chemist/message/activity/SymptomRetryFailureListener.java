package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Retry on the network error view; reloads the symptoms.
 */
class SymptomRetryFailureListener
  implements View.OnClickListener
{
  final SymptomListResultCallback callback;

  SymptomRetryFailureListener(SymptomListResultCallback paramSymptomListResultCallback)
  {
    this.callback = paramSymptomListResultCallback;
  }

  @Override
  public void onClick(View paramView)
  {
    this.callback.activity.loadSymptoms();
  }
}
