/*
 * Dials the cell phone of the employee profile the activity holds when tapped; employeeList is
 * read at tap time, so a later profile reply changes the number dialed.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class PhoneClickListener implements View.OnClickListener {
  final EmployeeInfoCallback owner;

  PhoneClickListener(EmployeeInfoCallback owner) {
    this.owner = owner;
  }

  public void onClick(View v) {
    PhoneUtils.dial(this.owner.activity.context, this.owner.activity.employeeList.cellPhone);
  }
}
