/*
 * Retry handler that DepartmentDataCallBack attaches when cached JSON parses to null after a
 * network failure; a click reloads the departments.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentRetryClickListener3 implements android.view.View.OnClickListener
{
    final DepartmentDataCallBack departmentCallBack;

    DepartmentRetryClickListener3(DepartmentDataCallBack callback)
    {
        super();
        departmentCallBack = callback;
    }

    @Override
    public void onClick(View v)
    {
        departmentCallBack.fragment.loadDepartments();
    }
}
