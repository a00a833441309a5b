package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Retry on the error view for a non-success response; reloads symptoms.
 */
class SymptomRetryListener
  implements View.OnClickListener
{
  final SymptomListResultCallback callback;

  SymptomRetryListener(SymptomListResultCallback paramSymptomListResultCallback)
  {
    this.callback = paramSymptomListResultCallback;
  }

  @Override
  public void onClick(View paramView)
  {
    this.callback.activity.loadSymptoms();
  }
}
