/*
 * Disease encyclopedia screen with a department list, a sub-department list and a disease search
 * box. onCreateView builds the name-to-icon maps and binds the views. onActivityCreated then
 * requests the department list, and that callback receives this fragment. The listeners and
 * callbacks all get this fragment and work on its shared fields. Clearing the search text hides
 * the results panel.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DepartmentData;
import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.message.entity.OfficeList;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiseaseEncyclopediaFragmentNew extends BaseFragment {

	private View rootView;
	Context context;
	ListView departmentListView,officeListView;
	String url ;
	DiseaseBigOfficeAdapter departmentAdapter;
	DiseaseOfficeAdapter officeAdapter;
	DepartmentData departmentData;
	List<OfficeList> officeList = new ArrayList<OfficeList>();
	
	/**
	 * Filled by initIconMaps, keyed by department display name. A name outside the 17 listed has
	 * no entry, so get returns null for it.
	 */
	HashMap<String, Integer> iconByName = new HashMap<String, Integer>();
	HashMap<String, Integer> selectedIconByName = new HashMap<String, Integer>();
	HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	
	EditText searchEditText;
	private View searchResultContainer;
	private View loadingView;
	private ListView searchResultList;
	DeseaseInfoAdapter searchResultAdapter;
	int selectedPosition = 0;
	
	/**
	 * Never reassigned here, so the adapter made in showSearchResults and this fragment always
	 * hold the same list object.
	 */
	List<DeseaseInfo> searchResults = new ArrayList<DeseaseInfo>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_department_disease_interactive, null);
		// bindViews reads views from rootView, so it must run after the inflate above.
		initIconMaps();
		bindViews();
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context is only set at this point, so it stays null until the activity exists;
		// showSearchResults passes it to the adapter.
		context =getActivity() ;
		loadDepartments();
	}

	/**
	 * Acts only on clearing: empty text hides the results panel, and typing does not start a
	 * search here.
	 */
	private TextWatcher searchTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(TextUtils.isEmpty(s)){
				hideSearchResults();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	/**
	 * Pairs three parallel arrays by index, so names[3] maps to ic_department_3 and
	 * ic_department_selected_3. The loop runs to names.length, so both icon arrays must hold at
	 * least as many entries, 17 each, in the same order.
	 */
	private void initIconMaps() {
		int[] iconIds = {R.drawable.ic_department_0, R.drawable.ic_department_1,
				R.drawable.ic_department_2, R.drawable.ic_department_3, R.drawable.ic_department_4,
				R.drawable.ic_department_5, R.drawable.ic_department_6, R.drawable.ic_department_7,
				R.drawable.ic_department_8, R.drawable.ic_department_9, R.drawable.ic_department_10,
				R.drawable.ic_department_11, R.drawable.ic_department_12, R.drawable.ic_department_13,
				R.drawable.ic_department_14, R.drawable.ic_department_15, R.drawable.ic_department_16
		};
		
		int[] selectedIconIds = {R.drawable.ic_department_selected_0, R.drawable.ic_department_selected_1,
				R.drawable.ic_department_selected_2, R.drawable.ic_department_selected_3, R.drawable.ic_department_selected_4,
				R.drawable.ic_department_selected_5, R.drawable.ic_department_selected_6, R.drawable.ic_department_selected_7,
				R.drawable.ic_department_selected_8, R.drawable.ic_department_selected_9, R.drawable.ic_department_selected_10,
				R.drawable.ic_department_selected_11, R.drawable.ic_department_selected_12, R.drawable.ic_department_selected_13,
				R.drawable.ic_department_selected_14, R.drawable.ic_department_selected_15, R.drawable.ic_department_selected_16
		};
		
		String[] names = {"中医科", "五官科", "传染科", "儿科", "其他科室",
				"内科", "外科", "妇产科", "心理科", "急诊科", "生殖健康", "男科",
				"皮肤性病科", "精神科", "肝病", "肿瘤科", "营养科"};
		
		for(int i = 0; i < names.length; i++) {
			iconByName.put(names[i], iconIds[i]);
			selectedIconByName.put(names[i], selectedIconIds[i]);
		}
	}

	/**
	 * Shows the loading container right away, before any request has been sent.
	 */
	private void bindViews() {
		departmentListView = (ListView) rootView.findViewById(R.id.department_list_view);
		officeListView = (ListView) rootView.findViewById(R.id.sub_department_list_view);
		officeListView.setOnItemClickListener(new DiseaseOfficeItemClickListener(this));
		loadingView = rootView.findViewById(R.id.loading_container);
		loadingView.setVisibility(View.VISIBLE);
		searchEditText = (EditText)rootView.findViewById(R.id.search_edit_text);
		searchEditText.addTextChangedListener(searchTextWatcher);
		searchEditText.setOnKeyListener(new DiseaseSearchKeyListener(this));
		searchEditText.setHint("请输入疾病名称");

		searchResultContainer = rootView.findViewById(R.id.search_result_container);
		searchResultList = (ListView) rootView.findViewById(R.id.list_view);
		searchResultList.setOnItemClickListener(new DeseaseItemClickListener(this));
	}
	
	/**
	 * Signs the department-list URL, shows loading and sends the request to
	 * DepartmentDataCallBack.
	 */
	final void loadDepartments() {
		url = ApiUrls.signUrl(ApiUrls.diseaseOfficeListUrl);
		LogUtils.w("====url+"+url);
		showLoading();
		requestUrl(url, new DepartmentDataCallBack(this));
	}
	
	/**
	 * Clears the map, then writes false for positions 0 to count-1. For example, count 3 gives
	 * {0:false, 1:false, 2:false}; a count of 0 or less leaves the map empty.
	 */
	void resetChecks(HashMap<Integer, Boolean> checkStates, int count){
		checkStates.clear();
		for(int index = 0; index < count; index++){
			checkStates.put(index, false);
		}
	}
	
	/**
	 * Stores checked at selectPosition, then sets every other index below the map size to false.
	 * For example, {0:true, 1:false, 2:false} with setChecked(map, 2, true) becomes {0:false,
	 * 1:false, 2:true}. With checked false, every position ends up false.
	 */
	final void setChecked(HashMap<Integer, Boolean> checkStates, int selectPosition, boolean checked){
		checkStates.put(Integer.valueOf(selectPosition), checked);
		for(int index = 0; index < checkStates.size(); index++){
			if (index != selectPosition) {
				checkStates.put(Integer.valueOf(index), false);
			}
		}
	}
	
	final void hideSearchResults() {
		searchResultContainer.setVisibility(View.GONE);
	}

	/**
	 * Attaches a fresh adapter over the shared searchResults list before sending the search
	 * request.
	 */
	void showSearchResults(String keyword, int categoryId) {
		searchResultContainer.setVisibility(View.VISIBLE);
		searchResultAdapter = new DeseaseInfoAdapter(this, context, searchResults);
		searchResultList.setAdapter(searchResultAdapter);
		searchDisease(keyword, categoryId);
	}
	
	/**
	 * The keyword goes into the signed URL; the callback also receives categoryId and the keyword.
	 */
	final void searchDisease(String keyword, final int categoryId) {
		String searchUrl = ApiUrls.signUrl(ApiUrls.diseaseSearchUrl, keyword);
		LogUtils.e("获取搜索结果:" + searchUrl);
		showLoading();
		requestUrl(searchUrl, new DiseaseListCallBack(this, categoryId, keyword));
	}
	
	/**
	 * getActivity() is dereferenced, so this must only be called while the fragment is attached.
	 * The keyboard is hidden through the decor view's window token, and only when the input method
	 * manager reports it is active.
	 */
	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
	    	// 隐藏软键盘
	      imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
		}
	}
}
