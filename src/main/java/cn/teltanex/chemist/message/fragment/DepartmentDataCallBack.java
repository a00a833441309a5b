/*
 * Handles the department request for DiseaseEncyclopediaFragmentNew. On success, valid JSON is
 * saved in a ListCacheStore under fragment.url, parsed into DepartmentData, and used to build the
 * big-office and small-office list adapters. On failure, the JSON cached for the same url is
 * parsed the same way. Both paths select the first big office and fill officeList with its small
 * offices. When no data can be built, an error view is shown whose retry listener calls
 * loadDepartments again.
 */
package cn.teltanex.chemist.message.fragment;

import android.text.TextUtils;

import cn.teltanex.chemist.message.entity.DepartmentData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ListCacheStore;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 科室的回调
 */

class DepartmentDataCallBack extends RequestCallBack<String>
{
    /**
     * Fragment whose fields this callback fills in; the retry listeners also reach the fragment
     * through this field.
     */
    final DiseaseEncyclopediaFragmentNew fragment;

    DepartmentDataCallBack(DiseaseEncyclopediaFragmentNew diseaseFragment)
    {
        super();
        fragment = diseaseFragment;
    }

    /**
     * Valid JSON is cached under fragment.url before parsing, so onFailure can
     * rebuild the lists from it without the network.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {

        String retJson = responseInfo.result;

        // Loading is hidden before any branch, so the spinner goes away whether data or an error
        // view follows.
        fragment.hideLoading();

        if (JsonUtils.isValidJson(retJson))
        {
            LogUtils.w("=====222");
            ListCacheStore listCacheStore = new ListCacheStore();

            listCacheStore.save(fragment.url, retJson);

            fragment.departmentData = JsonUtils.fromJson(retJson, DepartmentData.class);

            if (fragment.departmentData != null)
            {

                // resetChecks is given the big-office count, then index 0 is checked, so the first
                // big office shows as selected once the adapter is set. The get(0) below needs at
                // least one big office.
                fragment.resetChecks(fragment.checkedStates, fragment.departmentData.bigOfficeList.size());
                fragment.setChecked(fragment.checkedStates, 0, true);
                fragment.departmentAdapter = new DiseaseBigOfficeAdapter(fragment, fragment.departmentData.bigOfficeList);
                fragment.departmentListView.setAdapter(fragment.departmentAdapter);

                // officeList is appended to, not replaced, and the office adapter is built over
                // that same list object, so later clear-and-refill on a big-office tap updates
                // this list view.
                fragment.officeList.addAll(fragment.departmentData.bigOfficeList.get(0).smallOfficeList);
                fragment.officeAdapter = new DiseaseOfficeAdapter(fragment, fragment.officeList);
                fragment.officeListView.setAdapter(fragment.officeAdapter);

            }
            else
            {
                // Loadexception
                fragment.showErrorView(new DepartmentRetryClickListener1(this));
            }
        }
        else
        {
            // Invalid JSON gets its own retry listener; all four retry listeners in this class
            // call loadDepartments.
            fragment.showErrorView(new DepartmentRetryClickListener2(this));
        }
    }

    @Override
    public void onFailure(HttpException error, String s)
    {
        ListCacheStore listCacheStore = new ListCacheStore();

        // 网络异常，取得当前数据
        String retJson = listCacheStore.load(fragment.url);
        fragment.hideLoading();
        // A null or empty cache, for example before any successful load, shows the network error
        // view instead of the generic error view.
        if (!TextUtils.isEmpty(retJson))
        {

            // The cached copy is parsed and applied the same way as a fresh response in onSuccess.
            fragment.departmentData = JsonUtils.fromJson(retJson, DepartmentData.class);

            if (fragment.departmentData != null)
            {

                fragment.resetChecks(fragment.checkedStates, fragment.departmentData.bigOfficeList.size());
                fragment.setChecked(fragment.checkedStates, 0, true);
                fragment.departmentAdapter = new DiseaseBigOfficeAdapter(fragment, fragment.departmentData.bigOfficeList);
                fragment.departmentListView.setAdapter(fragment.departmentAdapter);

                fragment.officeList.addAll(fragment.departmentData.bigOfficeList.get(0).smallOfficeList);
                fragment.officeAdapter = new DiseaseOfficeAdapter(fragment, fragment.officeList);
                fragment.officeListView.setAdapter(fragment.officeAdapter);

            }
            else
            {
                // Loadexception
                fragment.showErrorView(new DepartmentRetryClickListener3(this));
            }
        }
        else
        {
            fragment.showNetworkErrorView(new DepartmentRetryClickListener4(this));
        }
    }

}
