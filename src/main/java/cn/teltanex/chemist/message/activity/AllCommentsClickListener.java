/*
 * Opens the all-comments screen for the employee shown on the detail screen, passing the employee
 * id and the tag list in one bundle.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class AllCommentsClickListener implements View.OnClickListener {
    final EmployeeDetailActivity activity;

    AllCommentsClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, AllCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("employeeId", activity.employeeId);
        // The cast needs the activity's tags object to be Serializable at runtime; if it is not,
        // the click throws ClassCastException.
        bundle.putSerializable("tagList", (Serializable) activity.tags);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
