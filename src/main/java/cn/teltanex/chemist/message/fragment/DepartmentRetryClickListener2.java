/*
 * Retry handler that DepartmentDataCallBack attaches when a successful response is not valid JSON;
 * a click reloads the departments.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentRetryClickListener2 implements android.view.View.OnClickListener
{
    final DepartmentDataCallBack departmentCallBack;

    DepartmentRetryClickListener2(DepartmentDataCallBack callback)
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
