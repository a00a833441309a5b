/*
 * Shows the pharmacist's department list in a grid: the sections URL is signed with the user id
 * and the response goes to DepartmentListCallback2. onCreate stores the "section_names" and
 * "other" extras, connects the header back button to DepartmentSelectClickListener, and starts
 * loading at once. setSearchVisible lets other code show or hide the search box.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.DepartmentGoogAdapter;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.view.ClearEditText;

import com.lidroid.xutils.util.LogUtils;

/**
 * 我的信息-擅长科室界面
 */
public class GoodDepartmentActivity extends BaseActivity {

    DepartmentGoogAdapter departmentAdapter;
    GridView departmentGrid;
    ClearEditText searchEdit;
    String sectionNames;
    String otherData;
    Context departmentContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_department);
        departmentContext = this;
        initViews();
    }

    private void initViews(){
        // Both extras are read before the list loads; an extra that is not set stays null.
        sectionNames = getIntent().getStringExtra("section_names");
        otherData = getIntent().getStringExtra("other");
        setHeaderTitle("擅长科室");
        showBackButton(new DepartmentSelectClickListener(this));
        departmentGrid = (GridView) findViewById(R.id.department_gridview);
        searchEdit = (ClearEditText) findViewById(R.id.department_search_edit);
        loadDepartments();
    }

    /**
     * 获取科室列表数据
     */
    final void loadDepartments(){
        // The content layout is shown before the request is sent, using the inherited userId.
        showContentLayout();
        String url = ApiUrls.signUrl(ApiUrls.sectionsByUidUrl, userId);
        LogUtils.e("获取药师擅长科室列表URL : " + url);
        sendGetRequest(url,new DepartmentListCallback2(this));
    }

    /**
     * 搜索框是否展示
     */
    public void setSearchVisible(boolean visibility) {
        // GONE, not INVISIBLE, is used when hiding so the search box frees its space in the
        // layout.
        if (visibility) {
            searchEdit.setVisibility(View.VISIBLE);
        } else {
            searchEdit.setVisibility(View.GONE);
        }
    }
}
