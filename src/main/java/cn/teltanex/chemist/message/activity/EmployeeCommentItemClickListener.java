package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

/**
 * Item click listener for the comment tags in EmployeeDetailActivity.
 * Opens AllCommentsActivity showing all comments for the employee with the selected tag position.
 */
class EmployeeCommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final EmployeeDetailActivity activity;
    final String employeeId;

    /**
     * Creates a new EmployeeCommentItemClickListener.
     *
     * @param activity the parent EmployeeDetailActivity
     * @param employeeId the ID of the employee whose comments to display
     */
    EmployeeCommentItemClickListener(EmployeeDetailActivity activity, String employeeId) {
        this.activity = activity;
        this.employeeId = employeeId;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity.context, AllCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("employeeId", employeeId);
        // The position is sent 1-based, as a string. Tapping the first tag (position 0) sends "1".
        bundle.putString("position", (position + 1) + "");
        // tags must be a Serializable list, such as ArrayList, or this cast throws
        // ClassCastException.
        bundle.putSerializable("tagList", (Serializable) activity.tags);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
