/*
 * Retry button on the error view that appears when the department response is not a success. A
 * click calls loadDepartments to request the list again.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class DepartmentRetryClickListener implements View.OnClickListener {

    final DepartmentListCallback2 owner;

    DepartmentRetryClickListener(DepartmentListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.loadDepartments();
    }
}
