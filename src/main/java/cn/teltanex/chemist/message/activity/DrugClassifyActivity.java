/*
 * Shows the drug catalogue as categories and subcategories, with a search box that brings up a
 * results list. onCreate binds the views, then loadCategories sends a signed GET whose reply goes
 * to a ClassifyCallback built with this activity. Typing and the keyboard search key reach
 * SearchTextWatcher and SearchKeyListener; showSearchResults makes the results layout visible,
 * attaches a new adapter over the shared searchResults list and then requests matches for the
 * keywords. resetChecked and setChecked maintain an index-to-boolean map keyed 0 to size minus
 * one.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.ClassifyList;
import cn.teltanex.chemist.message.entity.TwoType;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索药品列表
 */
public class DrugClassifyActivity extends BaseActivity {
	Context context;
	ListView categoryList;
	ListView subCategoryList;
	ClassifyAdapter categoryAdapter;
	SubClassAdapter subCategoryAdapter;
	EditText searchEdit;
	private View searchResultsLayout;
	private View categoryLayout;
	private ListView searchResultList;
	TwoTypeAdapter searchAdapter ;
	String requestUrl ;
	List<ClassifyList> classifies = new ArrayList<ClassifyList>();
	List<TwoType> twoTypes = new ArrayList<TwoType>();
	HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	int selectedIndex = 0;
	List<TwoType> searchResults = new ArrayList<TwoType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drugclassify);
		// The local and the field hold the same activity; the field is what showSearchResults
		// gives to TwoTypeAdapter.
		Context context = this;
		this.context = context;
		setHeaderTitle("药品大全");
		showBackButton();
		initViews();
		loadCategories();
	}

	final void loadCategories() {
		requestUrl = ApiUrls.signUrl(ApiUrls.drugClassifyUrl);
		LogUtils.e("========="+ requestUrl);
		showContentLayout();
		sendGetRequest(requestUrl, new ClassifyCallback(this));
	}

	/**
	 * Afterwards the map has exactly keys 0 to size-1, all false; size 0 leaves it empty.
	 */
	void resetChecked(HashMap<Integer, Boolean> map, int size) {
		map.clear();
		for(int i = 0; i < size; i ++){
			map.put(i, false);
		}
	}

	/**
	 * Assumes keys 0 to size-1 as left by resetChecked, since the loop walks i up to map.size().
	 * For size 3, position 1 and true the map becomes {0:false, 1:true, 2:false}; passing false
	 * instead sets every other key to true.
	 */
	void setChecked(HashMap<Integer, Boolean> map, int position, boolean b){
		map.put(position, b);
		for(int i = 0; i < map.size(); i++){
			if(i == position){
				continue;
			}
			map.put(i, !b);
		}
	}

	/**
	 * Created during construction with this activity, before onCreate runs; initViews attaches it
	 * to searchEdit.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	private void initViews() {
		categoryList = (ListView)findViewById(R.id.listview_category);
		subCategoryList = (ListView)findViewById(R.id.listview_subcategory);
		// 二级分类
		subCategoryList.setOnItemClickListener(new ClassifyItemClickListener(this));

		searchEdit = (EditText)findViewById(R.id.search_edit);

		categoryLayout = findViewById(R.id.layout_classify);
		categoryLayout.setVisibility(View.VISIBLE);
		searchEdit.addTextChangedListener(textWatcher);

		// 键盘的搜索点击监听器
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.setHint("输入药品");
		searchResultsLayout = findViewById(R.id.layout_search_result);

		searchResultList = (ListView)findViewById(R.id.listview_drug);
		searchResultList.setOnItemClickListener(new DrugItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.trackPageEnd(this );
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.trackPageStart(this );
	}

	final void hideSearchResults() {
		searchResultsLayout.setVisibility(View.GONE);
	}

	void showSearchResults(String keywords,int widthScreen) {
		searchResultsLayout.setVisibility(View.VISIBLE);
		// A new adapter is built on each search, always over the same searchResults list.
		searchAdapter = new TwoTypeAdapter(this, context, searchResults);
		searchResultList.setAdapter(searchAdapter);
		loadSearchResults(keywords,widthScreen);
	}

	private void loadSearchResults(String keywords,int widthScreen) {
		final String requestUrl = ApiUrls.signUrl(ApiUrls.searchDrugUrl,keywords);
		LogUtils.e("获取搜索结果:" + requestUrl);
		showContentLayout();
		sendGetRequest(requestUrl, new SearchCallback(this, widthScreen, keywords));
	}

	protected void hideKeyboard() {
		// 隐藏键盘
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive guards the hide call; the decor view's token targets the whole window rather
		// than one field.
		if(inputMgr.isActive()){
			inputMgr.hideSoftInputFromWindow( getWindow().getDecorView().getWindowToken(), 0);
		}
	}
}
