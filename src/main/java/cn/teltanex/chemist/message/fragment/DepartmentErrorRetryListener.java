/*
 * Retry handler shown when the department response fails JsonUtils.isSuccess; a tap calls
 * loadDepartments, which resends the request with the loading indicator shown.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentErrorRetryListener implements View.OnClickListener {
    DepartmentErrorRetryListener(final DepartmentRequestCallback departmentRequestCallback) {
        this.requestCallback = departmentRequestCallback;
    }

    final DepartmentRequestCallback requestCallback;

    @Override
    public void onClick(View v) {
        requestCallback.fragment.loadDepartments();
    }

}
