/*
 * Opens the inquiry list screen for the employee shown on the detail screen, passing the id under
 * "employee_id". The screen is started through the activity's context field.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

class InquiryListClickListener implements View.OnClickListener {
    final EmployeeDetailActivity activity;

    InquiryListClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, InquiryListActivity.class);
        intent.putExtra("employee_id", activity.employeeId);
        activity.context.startActivity(intent);
    }
}
