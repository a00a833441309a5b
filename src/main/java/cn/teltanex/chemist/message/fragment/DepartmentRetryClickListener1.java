/*
 * Retry handler that DepartmentDataCallBack attaches when a valid response parses to null
 * department data; a click reloads the departments.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DepartmentRetryClickListener1 implements android.view.View.OnClickListener
{
    final DepartmentDataCallBack departmentCallBack;

    DepartmentRetryClickListener1(DepartmentDataCallBack callback)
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
