/*
 * Retry handler shown when cached department JSON fails to parse into DepartmentData; a tap reruns
 * loadDepartments, which signs the URL and requests again.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentCacheRetryListener implements View.OnClickListener {

    DepartmentCacheRetryListener(final DepartmentRequestCallback departmentRequestCallback) {
        this.requestCallback = departmentRequestCallback;
    }

    final DepartmentRequestCallback requestCallback;

    @Override
    public void onClick(View v) {
        requestCallback.fragment.loadDepartments();
    }
}
