/*
 * Shows a two-pane department browser with a symptom search bar on top. onCreateView inflates the
 * layout, fills the icon maps and wires the listeners. onActivityCreated then sets context and
 * calls loadDepartments, whose DepartmentRequestCallback fills the department and office lists.
 * The package-private fields are shared state that the listener, adapter and callback classes read
 * and write directly. Typing calls startSearch with flag 1 and Enter calls it with flag 0, and
 * SymptomSearchRequestCallback refills searchResults, the list behind searchResultAdapter.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DepartmentData;
import cn.teltanex.chemist.message.entity.OfficeList;
import cn.teltanex.chemist.message.entity.SymptomInfo;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SymptomEncyclopediaFragmentNew extends BaseFragment
{
    private View rootView;

    /**
     * Set in onActivityCreated, after onCreateView, so it is still null while the views are being
     * built.
     */
    Context           context;

    ListView          departmentListView;
    ListView          officeListView;

    SymptomBigOfficeAdapter bigOfficeAdapter;
    OfficeListAdapter smallOfficeAdapter;
    DepartmentData departmentData;
    /**
     * Shared by OfficeListAdapter and OfficeItemClickListener; DepartmentRequestCallback appends
     * the first big office's small offices to it.
     */
    List<OfficeList>  smallOffices     = new ArrayList<OfficeList>();
    /**
     * Signed department-list URL, which DepartmentRequestCallback also uses as its cache key.
     */
    String            url;

    HashMap<String, Integer> normalIcons     = new HashMap<String, Integer>();
    HashMap<String, Integer> selectedIcons   = new HashMap<String, Integer>();

    /** 一级科室选项是否被选中 */
    HashMap<Integer, Boolean> selectedStates = new HashMap<Integer, Boolean>();
    /** 一级科室列表选中项的位置 */
    int selectedPosition                     = 0;

    /** 搜索框 */
    EditText          searchEditText;
    /** 搜索结果 */
    private View searchResultLayout;
    /** 搜索栏 */
    private View searchLayout;
    /** 搜索结果列表 */
    private ListView searchResultListView;
    /** 搜索结果适配器 */
    SymptomInfoAdapter searchResultAdapter;
    /**
     * Owned here and refilled in place by SymptomSearchRequestCallback; every searchResultAdapter
     * is built over this same list.
     */
    List<SymptomInfo> searchResults = new ArrayList<SymptomInfo>();

    /**
     * 输入框变化监听器
     */
    private TextWatcher searchWatcher = new SymptomSearchWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.drug_fragment_symptom_encyclopedia_new, null);
        initIconMaps();
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        loadDepartments();
    }

    private void initIconMaps() {
        // The three arrays are parallel: index i links title[i] to normal[i] and selected[i], so
        // 儿科 at index 5 gets department_5_normal and department_5_selected. The loop runs to
        // title.length, so both drawable arrays must be at least as long as title.
        int[] normal = new int[] { R.drawable.department_0_normal, R.drawable.department_1_normal,
                R.drawable.department_2_normal, R.drawable.department_3_normal,
                R.drawable.department_4_normal, R.drawable.department_5_normal,
                R.drawable.department_6_normal, R.drawable.department_7_normal,
                R.drawable.department_8_normal, R.drawable.department_9_normal,
                R.drawable.department_10_normal, R.drawable.department_11_normal,
                R.drawable.department_12_normal, R.drawable.department_13_normal,
                R.drawable.department_14_normal, R.drawable.department_15_normal,
                R.drawable.department_16_normal, R.drawable.department_17_normal };
        int[] selected = new int[] { R.drawable.department_0_selected,
                R.drawable.department_1_selected, R.drawable.department_2_selected,
                R.drawable.department_3_selected, R.drawable.department_4_selected,
                R.drawable.department_5_selected, R.drawable.department_6_selected,
                R.drawable.department_7_selected, R.drawable.department_8_selected,
                R.drawable.department_9_selected, R.drawable.department_10_selected,
                R.drawable.department_11_selected, R.drawable.department_12_selected,
                R.drawable.department_13_selected, R.drawable.department_14_selected,
                R.drawable.department_15_selected, R.drawable.department_16_selected,
                R.drawable.department_17_selected };
        String[] title = new String[] { "中医科", "中西医结合科", "五官科", "传染科",
                "体检科", "儿科", "其他科室", "内科", "外科", "妇产科", "心理科",
                "急诊科", "生殖健康", "男科", "皮肤性病科", "精神科", "肿瘤科", "营养科" };
        for (int i = 0; i < title.length; i++)
        {
            normalIcons.put(title[i], normal[i]);
            selectedIcons.put(title[i], selected[i]);
        }
    }

    private void initViews()
    {
        departmentListView = (ListView) rootView
                .findViewById(R.id.department_menu);
        officeListView = (ListView) rootView
                .findViewById(R.id.department_submenu);
        officeListView.setOnItemClickListener(new OfficeItemClickListener(this));

        searchLayout = rootView.findViewById(R.id.top_search_layout);
        searchLayout.setVisibility(View.VISIBLE);
        searchEditText = (EditText) rootView.findViewById(R.id.search_input);
        // The watcher is the field created with the fragment, so one instance serves the box for
        // the fragment's whole life.
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchEditText.setHint("请输入症状名称");
        searchResultLayout = rootView.findViewById(R.id.top_search_layout_result);
        searchResultListView = (ListView) rootView.findViewById(R.id.search_result);
        searchResultListView.setOnItemClickListener(new SymptomItemClickListener(this));
    }

    /** 加载一级科室 */
    final void loadDepartments() {
        // The URL is kept in a field because the callback reads it both to store the cached
        // response and to look it up.
        url = ApiUrls.signUrl( ApiUrls.symptomOfficeListUrl);
        LogUtils.w("====url+" + url);
        // DepartmentRequestCallback hides the loading view shown here in both onSuccess and
        // onFailure.
        showLoading();
        sendRequest(url, new DepartmentRequestCallback(this));
    }

    /**
     * 清除通用项的选择状态
     * @param states 相应的列表的选择状态
     * @param size 通用选项所在的列表的大小
     */
    void resetSelection(HashMap<Integer, Boolean> states, int size)
    {
        // Clears the map first, then writes keys 0 to size-1 as false; a size of 3 gives {0:false,
        // 1:false, 2:false}.
        states.clear();
        for (int i = 0; i < size; i++)
        {
            states.put(i, false);
        }
    }

    /** 选择通用选项
     * @param states 相应的列表的选择状态
     * @param position 当前位置
     * @param isSelected 所选项的选择状况 */
    final void selectItem(HashMap<Integer, Boolean> states, int position,
                          boolean isSelected){
        // Relies on the keys running from 0 to size-1, as resetSelection leaves them: with three
        // entries, selectItem(states, 1, true) gives {0:false, 1:true, 2:false}.
        states.put(position, isSelected);
        for (int i = 0; i < states.size(); i++)
        {
            if (i != position)
            {
                states.put(i, false);
            }
        }
    }

    /**
     * 隐藏搜索结果所在的布局
     */
    final void hideSearchResults()
    {
        // Only hides the layout; searchResults and its adapter are kept.
        searchResultLayout.setVisibility(View.GONE);
    }

    /**
     * 从服务器获取搜索结果
     */
    void startSearch(String keyword, int flag)
    {
        searchResultLayout.setVisibility(View.VISIBLE);
        // A fresh adapter is set before the request is sent, because the callback calls
        // notifyDataSetChanged on searchResultAdapter when the response arrives.
        searchResultAdapter = new SymptomInfoAdapter(this,
                context, searchResults);
        searchResultListView.setAdapter(searchResultAdapter);
        searchSymptoms(keyword, flag);
    }

    /**
     * 网络获取搜索结果
     */
    final void searchSymptoms(final String keyword, final int i)
    {
        // The local url shadows the field, so searches leave the department cache key unchanged.
        String url = ApiUrls.signUrl(ApiUrls.symptomSearchUrl, keyword);
        LogUtils.e("获取搜索结果:" + url);
        showLoading();
        // The flag travels as the callback's position, so a retry can resend the same keyword and
        // flag.
        sendRequest(url, new SymptomSearchRequestCallback(this, i, keyword));
    }

    protected void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken from the activity's decor view rather than from the search
        // box.
        if(inputMethodManager.isActive()){
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
