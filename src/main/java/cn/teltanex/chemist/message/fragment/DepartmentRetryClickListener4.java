/*
 * Retry handler that DepartmentDataCallBack puts on the network error view when the request fails
 * and no cache exists; a click reloads the departments.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentRetryClickListener4 implements android.view.View.OnClickListener
{
    final DepartmentDataCallBack departmentCallBack;

    DepartmentRetryClickListener4(DepartmentDataCallBack callback)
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
