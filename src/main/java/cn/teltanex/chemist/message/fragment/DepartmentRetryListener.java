/*
 * Retry handler shown when a successful department response parses to null; a tap calls
 * loadDepartments to fetch and parse the list again.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentRetryListener implements View.OnClickListener {
    DepartmentRetryListener(final DepartmentRequestCallback departmentRequestCallback) {
        this.requestCallback = departmentRequestCallback;
    }

    final DepartmentRequestCallback requestCallback;

    @Override
    public void onClick(View v) {
        requestCallback.fragment.loadDepartments();
    }

}
