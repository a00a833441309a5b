package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Reads the phone from the activity at click time, not when the listener was attached.
 */
class PhoneClickListener implements View.OnClickListener {
  final EmployeeInfoCallback owner;

  PhoneClickListener(EmployeeInfoCallback paramEmployeeInfoCallback) {
    this.owner = paramEmployeeInfoCallback;
  }

  public void onClick(View paramView) {
    PhoneUtils.dial((Context) this.owner.activity.context, this.owner.activity.employeeList.cellPhone);
  }
}
