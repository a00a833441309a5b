/*
 * Retry handler shown when the department request fails and no cached response exists; a tap calls
 * loadDepartments to send the request again.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentNetRetryListener implements View.OnClickListener {

    DepartmentNetRetryListener(final DepartmentRequestCallback departmentRequestCallback) {
        this.requestCallback = departmentRequestCallback;
    }

    final DepartmentRequestCallback requestCallback;

    @Override
    public void onClick(View v) {
        requestCallback.fragment.loadDepartments();
    }
}
