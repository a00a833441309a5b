/*
 * Retry button on the network error view that appears when the department request fails. A click
 * calls loadDepartments again.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class DepartmentErrorRetryClickListener implements View.OnClickListener {

    final DepartmentListCallback2 owner;

    DepartmentErrorRetryClickListener(DepartmentListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.loadDepartments();
    }
}
