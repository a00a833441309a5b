/*
 * Opens the all-comments screen when any row of the comment list is tapped. The tapped position is
 * ignored, so every row leads to the same screen.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final EmployeeDetailActivity activity;
    /**
     * Fixed at construction, so later changes to the activity's employee id do not reach this
     * listener.
     */
    final String employeeId;

    CommentItemClickListener(EmployeeDetailActivity activity, String employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, AllCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("employeeId", employeeId);
        // Unlike the employee id, the tags are read from the activity at click time.
        bundle.putSerializable("tagList", (Serializable) activity.tags);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
