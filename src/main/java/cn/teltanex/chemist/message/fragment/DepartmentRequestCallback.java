/*
 * Receives the department-list response for SymptomEncyclopediaFragmentNew and fills its two
 * lists: big offices on the left, and the first big office's small offices on the right. A
 * successful response is cached under fragment.url. When the request fails, that cached copy is
 * parsed instead, through the same steps. Each dead end shows an error view with its own retry
 * listener, and every one of those listeners calls loadDepartments again.
 */
package cn.teltanex.chemist.message.fragment;

import android.text.TextUtils;

import cn.teltanex.chemist.message.entity.DepartmentData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ListCacheStore;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DepartmentRequestCallback extends RequestCallBack<String> {
    final SymptomEncyclopediaFragmentNew fragment;

    DepartmentRequestCallback(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragment) {
        this.fragment = symptomEncyclopediaFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // Loading ends before any branch, so the indicator is hidden on every outcome of
        // onSuccess.
        fragment.hideLoading();
        // 解析服务器
        if (JsonUtils.isSuccess(result))
        {
            // 存储查询结果
            ListCacheStore cacheStore = new ListCacheStore();
            // Only responses that pass isSuccess are cached, so onFailure falls back to the last
            // good result for the same URL.
            cacheStore.put(fragment.url, result);

            fragment.departmentData = JsonUtils
                    .fromJson(result, DepartmentData.class);
            if (fragment.departmentData != null) {
                // Marks index 0 as the only selected big office; with 4 big offices the states
                // become {0:true, 1:false, 2:false, 3:false}.
                fragment.resetSelection(fragment.selectedStates,
                        fragment.departmentData.bigOfficeList.size());
                fragment.selectItem(fragment.selectedStates, 0, true);
                fragment.bigOfficeAdapter = new SymptomBigOfficeAdapter(
                        fragment,
                        fragment.departmentData.bigOfficeList);
                fragment.departmentListView.setAdapter(fragment.bigOfficeAdapter);
                // Reads index 0, so the parsed list must hold at least one big office.
                fragment.smallOffices
                        .addAll(fragment.departmentData.bigOfficeList
                                .get(0).smallOfficeList);
                fragment.smallOfficeAdapter = new OfficeListAdapter(
                        fragment,
                        fragment.smallOffices);
                fragment.officeListView
                        .setAdapter(fragment.smallOfficeAdapter);
            } else {
                fragment.showLoadError(new DepartmentRetryListener(this));
            }
        } else {
            fragment.showLoadError(new DepartmentErrorRetryListener(this));
        }
    }

    /**
     * The cache key is fragment.url, which loadDepartments sets before sending, so this lookup
     * matches the key onSuccess wrote.
     */
    @Override
    public void onFailure(HttpException error, final String errorMsg) {
        // 搜索缓存中的内容
        String cacheResult = new ListCacheStore()
                .get(fragment.url);
        fragment.hideLoading();
        if (!TextUtils.isEmpty(cacheResult)) {
            // These steps repeat the onSuccess path and must be changed together with it.
            fragment.departmentData = JsonUtils.fromJson(
                    cacheResult, DepartmentData.class);
            if (fragment.departmentData != null) {
                fragment.resetSelection(fragment.selectedStates,
                        fragment.departmentData.bigOfficeList.size());
                fragment.selectItem(fragment.selectedStates, 0, true);
                fragment.bigOfficeAdapter = new SymptomBigOfficeAdapter(
                        fragment,
                        fragment.departmentData.bigOfficeList);
                fragment.departmentListView.setAdapter(fragment.bigOfficeAdapter);
                fragment.smallOffices
                        .addAll(fragment.departmentData.bigOfficeList
                                .get(0).smallOfficeList);
                fragment.smallOfficeAdapter = new OfficeListAdapter(
                        fragment,
                        fragment.smallOffices);
                fragment.officeListView
                        .setAdapter(fragment.smallOfficeAdapter);
            } else {
                fragment.showLoadError(new DepartmentCacheRetryListener(this));
            }
        } else {
            // The network error view is shown only when no cached text exists.
            fragment.showNetworkError(new DepartmentNetRetryListener(this));
        }
    }
}
