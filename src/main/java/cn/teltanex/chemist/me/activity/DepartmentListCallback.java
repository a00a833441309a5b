/*
 * Loads the department list for ClerkBecomeEmployeeActivity into a ClerkDepartmentAdapter on its
 * department grid, then continues by calling fetchStoreList. One extra entry, named "其他" with id
 * "qita", is appended at the end of the server list. A failed result code or a network error shows
 * a toast and dismisses the loading dialog. The success path leaves the dialog showing while the
 * store list is fetched.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.adapter.ClerkDepartmentAdapter;
import cn.teltanex.chemist.message.entity.DepartmentTag;
import cn.teltanex.chemist.message.entity.DepartmentTagEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * 店员入驻 — 科室列表回调
 */
class DepartmentListCallback extends RequestCallBack<String> {

    private final ClerkBecomeEmployeeActivity activity;

    DepartmentListCallback(ClerkBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        if (JsonUtils.isSuccessful(json)) {
            DepartmentTagEntity departmentTagEntity = JsonUtils.parseEntity(json, DepartmentTagEntity.class);
            ArrayList<DepartmentTag> chemistSectionsList = departmentTagEntity.chemistSectionsList;
            // The activity's context field is cast back to the activity type for the adapter. The
            // extra entry goes into the same list object the adapter received, before the grid
            // gets the adapter.
            activity.departmentAdapter = new ClerkDepartmentAdapter(
                    (ClerkBecomeEmployeeActivity) activity.activityContext, chemistSectionsList);
            DepartmentTag department = new DepartmentTag();
            department.sectionsId = "qita";
            department.sectionsName = "其他";
            chemistSectionsList.add(department);
            activity.departmentGrid.setAdapter(activity.departmentAdapter);
            activity.fetchStoreList();
        } else {
            ToastUtils.show("数据出错，请刷新页面");
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.show("暂无数据，请检查网络");
        LoadingDialog.dismiss();
    }
}
