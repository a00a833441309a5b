/*
 * Shows a paged employee list that can be filtered through a drop-down bar of three filter tabs
 * and a close tab. onCreate reads the intent extras. initViews binds the bar, makes the filter
 * tabs unclickable and requests the area list. initListView wires the employee list, and
 * loadEmployees fetches the first page. Each filter tab toggles one panel inside a shared
 * drop-down container and refills a list from the in-memory lists, position fields and check maps.
 * loadEmployees starts at offset 0 and loadMoreEmployees steps it by 20; both send the bar's
 * current texts and the sort position.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.MoreEmployeeNewAdapter;
import cn.teltanex.chemist.message.entity.City;
import cn.teltanex.chemist.message.entity.OrderListEntity;
import cn.teltanex.chemist.message.entity.ProvinceAndCityEntity;
import cn.teltanex.chemist.message.entity.SectionsListEntity;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreEmployeeListActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * A non-empty storeId extra makes onCreate pick SEARCH with the store employee URL; a missing
	 * or empty one picks DISPLAY with the general list URL.
	 */
	String storeId;
	LinearLayout filterBarLayout;
	private LinearLayout areaTabLayout,cityTabLayout,sectionTabLayout,areaPanel,cityPanel,sectionPanel,resetTabLayout;
	FrameLayout dropdownContainer;
	TextView storeTextView,areaTextView, orderTextView;
	private ListView areaListView;
	ListView cityListView;
	private ListView sectionListView,orderListView;
	ImageView areaArrowImage, cityArrowImage, orderArrowImage;
	PullToRefreshListView listView;
	List<StoreEmployeeList> employees = new ArrayList<StoreEmployeeList>();
	MoreEmployeeNewAdapter employeeAdapter;
	Context activityContext;
	/**
	 * Row offset sent with each employee request: loadEmployees resets it to 0 and
	 * loadMoreEmployees adds 20 per call, so pages start at 0, 20, 40 and so on.
	 */
	int offset;
	private ClearEditText searchEditText;
	/**
	 * Request-type codes kept in requestType; loadEmployees later overwrites requestType with "3"
	 * whatever onCreate chose.
	 */
	private static final String DISPLAY = "1";
	private static final String SEARCH = "2";
	private String requestType = "";
	private String requestAction = "";
	/**
	 * Area sent with the area list request and the employee requests; its starting value is the
	 * same label that loadEmployees compares the area tab text against.
	 */
	String defaultArea = "全部地区";
	/**
	 * City compared against each entry of cities when the area panel opens; loadEmployees sends
	 * any value starting with 全部 as an empty string.
	 */
	String selectedCity = "";
	String selectedSection = "";
	String departmentName = "";
	private ProvinceAdapter areaAdapter;
	CityAdapter cityAdapter;
	private SectionAdapter sectionAdapter;
	private MoreEmployeeOrderAdapter orderAdapter;
	ArrayList<ProvinceAndCityEntity> provinces = new ArrayList<ProvinceAndCityEntity>();
	ArrayList<City> cities = new ArrayList<City>();
	ArrayList<SectionsListEntity> sections = new ArrayList<SectionsListEntity>();
	ArrayList<OrderListEntity> orders = new ArrayList<OrderListEntity>();
	/**
	 * Maps from list position to checked state for the four panel lists; each goes through
	 * setChecked, and for cities also resetChecked, before its list view gets the adapter.
	 */
	HashMap<Integer, Boolean> areaChecked = new HashMap<Integer, Boolean>();
	HashMap<Integer, Boolean> cityChecked = new HashMap<Integer, Boolean>();
	HashMap<Integer, Boolean> sectionChecked = new HashMap<Integer, Boolean>();
	HashMap<Integer, Boolean> orderChecked = new HashMap<Integer, Boolean>();
	View inflatedView;
	/**
	 * Positions marked checked and scrolled to when a panel opens; orderPosition + 1 is also the
	 * sort value sent in employee requests.
	 */
	int areaPosition = 0;
	int sectionPosition = 0;
	int orderPosition = 0;
	boolean firstLoad = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_employee_list);
		activityContext = this;
		showBackButton();
		storeId = getIntent().getStringExtra("storeId");
		if (storeId != null && !"".equals(storeId)) {
			requestType = SEARCH;
			requestAction=ApiUrls.storeEmployeeListUrl;
		} else {
			requestType = DISPLAY;
			requestAction = ApiUrls.employeeListUrl;
		}
		departmentName = getIntent().getStringExtra("departmentName");
		// initViews must run before loadEmployees, which reads text from the bar's TextViews;
		// initViews also starts the area request.
		initViews();
		initListView();
		loadEmployees();
	}
	/**
	 * 初始化控件
	 */
	public void initViews() {
		filterBarLayout = (LinearLayout) findViewById(R.id.tabs);
		areaTabLayout = (LinearLayout)findViewById(R.id.tab_area);
		areaTabLayout.setOnClickListener(this);
		cityTabLayout = (LinearLayout)findViewById(R.id.tab_city);
		cityTabLayout.setOnClickListener(this);
		sectionTabLayout = (LinearLayout)findViewById(R.id.tab_sections);
		sectionTabLayout.setOnClickListener(this);
		resetTabLayout = (LinearLayout)findViewById(R.id.tab_ok);
		resetTabLayout.setOnClickListener(this);
		// The three filter tabs stay unclickable until enableTabs is called; tab_ok is not
		// affected.
		disableTabs();

		areaPanel = (LinearLayout) findViewById(R.id.list_area);
		cityPanel = (LinearLayout) findViewById(R.id.list_city);
		sectionPanel = (LinearLayout) findViewById(R.id.list_sections);
		areaTextView = (TextView) findViewById(R.id.tv_area);
		// storeTextView is bound to the city tab's text. It shows departmentName when one is
		// passed, and its text is sent as a parameter in every employee request.
		storeTextView = (TextView) findViewById(R.id.tv_city);
		orderTextView = (TextView) findViewById(R.id.tv_sections);
		if (!StringUtils.isNullOrEmpty(departmentName)) {
			storeTextView.setText(departmentName);
		}

		areaArrowImage = (ImageView) findViewById(R.id.image_area);
		cityArrowImage = (ImageView) findViewById(R.id.image_city);
		orderArrowImage = (ImageView) findViewById(R.id.image_sections);

		dropdownContainer = (FrameLayout) findViewById(R.id.dropdown_container);
		areaListView = (ListView) findViewById(R.id.list_area_item);
		cityListView = (ListView) findViewById(R.id.list_city_item);
		sectionListView = (ListView) findViewById(R.id.list_sections_item);
		orderListView = (ListView) findViewById(R.id.list_change_order_item);

		inflatedView = LayoutInflater.from(activityContext).inflate(R.layout.pop_float_employee, null);
		
		
		// The area request starts here, so it is sent before initListView and loadEmployees run in
		// onCreate.
		loadAreas();
	}
	/***
	 * 加载地区
	 */
	public void loadAreas() {
		LogUtils.e("*************************");
		// The address list URL is signed with defaultArea as its only parameter, and the reply
		// goes to ProvinceListCallback.
		String url = ApiUrls.signUrl(ApiUrls.addressListUrl,defaultArea);
		LogUtils.e("========="+url);
        showContentLayout();
        sendGetRequest(url, new ProvinceListCallback(this));
	}
	/**
	 * 填充地区
	 */
	private void showAreaPanel() {
		// A new area adapter is built on every open, so the current provinces list is shown; the
		// check at areaPosition is set before the adapter is attached.
		areaAdapter = new ProvinceAdapter(this, this.activity, provinces);
		setChecked(areaChecked, areaPosition, true);
		areaListView.setAdapter(areaAdapter);
		areaListView.setSelection(areaPosition);
		
		// City checks are rebuilt from scratch: first all false for cities.size() entries, then
		// each city equal to selectedCity is marked. setChecked clears other positions, so with
		// duplicate names only the last match stays true. For example, cities [A, B, B] with
		// selectedCity B end as {0:false, 1:false, 2:true}.
		resetChecked(cityChecked, cities.size());
		for (int j = 0; j < cities.size(); j++) {
			if (cities.get(j).city.equals(selectedCity)) {
				setChecked(cityChecked, j, true);
				
			}
		}
		
		cityAdapter = new CityAdapter(this, this.activity,cities);
		cityListView.setAdapter(cityAdapter);
		
	}

	/**
	 * 填充科室类型排序
	 */
	private void showSectionPanel() {
		// Marks sectionPosition, attaches a new adapter and scrolls to that row; onClick calls
		// this from the city tab.
		setChecked(sectionChecked, sectionPosition, true);

		sectionAdapter = new SectionAdapter(this, this.activity,sections);
		sectionListView.setAdapter(sectionAdapter);
		sectionListView.setSelection(sectionPosition);
	}

	/**
	 * 填充成交量排序
	 */
	private void showOrderPanel() {
		// Same steps as showSectionPanel, applied to the order list; onClick calls this from the
		// sections tab.
		setChecked(orderChecked, orderPosition, true);
		
		orderAdapter = new MoreEmployeeOrderAdapter(this, this.activity,orders);
		orderListView.setAdapter(orderAdapter);
		orderListView.setSelection(orderPosition);
	}

	/**
	 * Clears the map and puts false at positions 0 to size-1; a size of 0 leaves it empty.
	 */
	void resetChecked(HashMap<Integer, Boolean> hs, int size) {
		hs.clear();
		for (int i = 0; i < size; i++) {
			hs.put(i, false);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from started activities are only logged here.
		LogUtils.e("requestCode==========="+requestCode+"resultCode========="+resultCode);
	}
	

	@Override
	public void onClick(View v) {
		// Each filter tab has three cases. If the drop-down is open on its own panel, the
		// drop-down closes and every arrow and text returns to down and #333333. If the drop-down
		// is open on another panel, it switches to this tab's panel. If it is closed, it opens on
		// this tab's panel.
		switch (v.getId()) {
		case R.id.tab_area://地区
			if (dropdownContainer.getVisibility() == View.VISIBLE) {
				if (areaPanel.getVisibility() == View.VISIBLE) {
			        dropdownContainer.setVisibility(View.GONE);

					areaArrowImage.setImageResource(R.drawable.list_arrow);
					cityArrowImage.setImageResource(R.drawable.list_arrow);
					orderArrowImage.setImageResource(R.drawable.list_arrow);

					areaTextView.setTextColor(Color.parseColor("#333333"));
					storeTextView.setTextColor(Color.parseColor("#333333"));
					orderTextView.setTextColor(Color.parseColor("#333333"));
					
				} else {
					cityPanel.setVisibility(View.GONE);
					areaPanel.setVisibility(View.VISIBLE);
					sectionPanel.setVisibility(View.GONE);

					areaArrowImage.setImageResource(R.drawable.list_arrow_up);
					cityArrowImage.setImageResource(R.drawable.list_arrow);
					orderArrowImage.setImageResource(R.drawable.list_arrow);

					areaTextView.setTextColor(this.getResources().getColor(R.color.color_orange));
					storeTextView.setTextColor(Color.parseColor("#333333"));
					orderTextView.setTextColor(Color.parseColor("#333333"));

					showAreaPanel();
				}
			} else {
				dropdownContainer.setVisibility(View.VISIBLE);
				areaPanel.setVisibility(View.VISIBLE);
				cityPanel.setVisibility(View.GONE);
				sectionPanel.setVisibility(View.GONE);

				areaArrowImage.setImageResource(R.drawable.list_arrow_up);
				cityArrowImage.setImageResource(R.drawable.list_arrow);
				orderArrowImage.setImageResource(R.drawable.list_arrow);

				areaTextView.setTextColor(this.getResources().getColor(R.color.color_orange));
				storeTextView.setTextColor(Color.parseColor("#333333"));
				orderTextView.setTextColor(Color.parseColor("#333333"));
				showAreaPanel();
			}
			break;
		// The city tab shows cityPanel and highlights storeTextView, but refills the section list
		// through showSectionPanel.
		case R.id.tab_city://科室类型
			if (dropdownContainer.getVisibility() == View.VISIBLE) {
				if (cityPanel.getVisibility() == View.VISIBLE) {
					dropdownContainer.setVisibility(View.GONE);


					areaArrowImage.setImageResource(R.drawable.list_arrow);
					cityArrowImage.setImageResource(R.drawable.list_arrow);
					orderArrowImage.setImageResource(R.drawable.list_arrow);

					areaTextView.setTextColor(Color.parseColor("#333333"));
					storeTextView.setTextColor(Color.parseColor("#333333"));
					orderTextView.setTextColor(Color.parseColor("#333333"));
				} else {
					cityPanel.setVisibility(View.VISIBLE);
					areaPanel.setVisibility(View.GONE);
					sectionPanel.setVisibility(View.GONE);

					areaArrowImage.setImageResource(R.drawable.list_arrow);
					cityArrowImage.setImageResource(R.drawable.list_arrow_up);
					orderArrowImage.setImageResource(R.drawable.list_arrow);

					areaTextView.setTextColor(Color.parseColor("#333333"));
					storeTextView.setTextColor(this.getResources().getColor(R.color.color_orange));
					orderTextView.setTextColor(Color.parseColor("#333333"));

					showSectionPanel();
				}
			} else {
				dropdownContainer.setVisibility(View.VISIBLE);
				areaPanel.setVisibility(View.GONE);
				cityPanel.setVisibility(View.VISIBLE);
				sectionPanel.setVisibility(View.GONE);

				areaArrowImage.setImageResource(R.drawable.list_arrow);
				cityArrowImage.setImageResource(R.drawable.list_arrow_up);
				orderArrowImage.setImageResource(R.drawable.list_arrow);

				areaTextView.setTextColor(Color.parseColor("#333333"));
				storeTextView.setTextColor(this.getResources().getColor(R.color.color_orange));
				orderTextView.setTextColor(Color.parseColor("#333333"));
				showSectionPanel();
			}
			break;
		// The sections tab shows sectionPanel, turns orderArrowImage up and refills the order list
		// through showOrderPanel.
		case R.id.tab_sections://成交量
			if (dropdownContainer.getVisibility() == View.VISIBLE) {
				if (sectionPanel.getVisibility() == View.VISIBLE) {
					dropdownContainer.setVisibility(View.GONE);

					areaArrowImage.setImageResource(R.drawable.list_arrow);
					cityArrowImage.setImageResource(R.drawable.list_arrow);
					orderArrowImage.setImageResource(R.drawable.list_arrow);

					areaTextView.setTextColor(Color.parseColor("#333333"));
					storeTextView.setTextColor(Color.parseColor("#333333"));
					orderTextView.setTextColor(Color.parseColor("#333333"));
				} else {
					cityPanel.setVisibility(View.GONE);
					areaPanel.setVisibility(View.GONE);
					sectionPanel.setVisibility(View.VISIBLE);

					areaArrowImage.setImageResource(R.drawable.list_arrow);
					cityArrowImage.setImageResource(R.drawable.list_arrow);
					orderArrowImage.setImageResource(R.drawable.list_arrow_up);

					areaTextView.setTextColor(Color.parseColor("#333333"));
					storeTextView.setTextColor(Color.parseColor("#333333"));
					orderTextView.setTextColor(this.getResources().getColor(R.color.color_orange));

					showOrderPanel();
				}
			} else {
				dropdownContainer.setVisibility(View.VISIBLE);
				areaPanel.setVisibility(View.GONE);
				cityPanel.setVisibility(View.GONE);
				sectionPanel.setVisibility(View.VISIBLE);

				areaArrowImage.setImageResource(R.drawable.list_arrow);
				cityArrowImage.setImageResource(R.drawable.list_arrow);
				orderArrowImage.setImageResource(R.drawable.list_arrow_up);

				areaTextView.setTextColor(Color.parseColor("#333333"));
				storeTextView.setTextColor(Color.parseColor("#333333"));
				orderTextView.setTextColor(this.getResources().getColor(R.color.color_orange));

				showOrderPanel();
			}
			break;
		// tab_ok only collapses the drop-down and resets the styling; it sends no request.
		case R.id.tab_ok:
			dropdownContainer.setVisibility(View.GONE);

			areaArrowImage.setImageResource(R.drawable.list_arrow);
			cityArrowImage.setImageResource(R.drawable.list_arrow);
			orderArrowImage.setImageResource(R.drawable.list_arrow);

			areaTextView.setTextColor(Color.parseColor("#333333"));
			storeTextView.setTextColor(Color.parseColor("#333333"));
			orderTextView.setTextColor(Color.parseColor("#333333"));
			break;
		}

	}
	final void loadEmployees() {
        // Going back to offset 0 makes this a first-page request; loadMoreEmployees continues from
        // here.
        offset = 0;
		String areaText = areaTextView.getText().toString();
        String area = defaultArea;
        String data=selectedCity;
        // Any selectedCity starting with 全部, including 全部地区, is sent as empty; only the local copy
        // changes, and selectedCity keeps its value.
        if("全部地区".equals(selectedCity) || selectedCity.startsWith("全部")){
        	data="";
        }
		// area stays defaultArea unless the area tab reads 全部地区, in which case that literal is
		// sent; the 全部 branch also yields defaultArea.
		if (areaText.equals("全部地区")) {
			area="全部地区";
		}else if(areaText.equals("全部")){
			area=defaultArea;
		}
		// Parameters in order: area, city, storeTextView text, orderPosition + 1 (position 0 gives
		// "1"), an empty value, and the offset "0".
		String url = ApiUrls.signUrl(ApiUrls.employeeListSectionsUrl,
				area,data, storeTextView.getText().toString(), orderPosition + 1 + "", "", offset + "");
		requestType = "3";
		LogUtils.e("haha========="+area+"__  "+data+"__  "+storeTextView.getText().toString()+"__  "+(orderPosition + 1 + ""));
		LogUtils.e("=========" + url);
		
        
        showContentLayout();
        // StoreListCallback handles the reply.
        sendGetRequest(url, new StoreListCallback(this));
	}

    @Override
    public void showErrorView() {
    	// Each error view is looked up and changed only when it is found.
    	View errorLayout = findViewById(R.id.include_error_layout);
    	View errorSubLayout = findViewById(R.id.include_error_sub_layout);
    	ImageView errorImage = (ImageView) findViewById(R.id.error_view_image);
    	TextView errorText = (TextView) findViewById(R.id.error_view_text);

        if (errorLayout != null) {
        	errorLayout.setVisibility(View.VISIBLE);
        }

        if (errorSubLayout != null) {
        	errorSubLayout.setVisibility(View.VISIBLE);
        }

        if (errorImage != null) {
        	errorImage.setImageResource(R.drawable.logo_image);
        	errorImage.setVisibility(View.VISIBLE);
        }

        if (errorText != null) {
        	errorText.setText(R.string.no_interwer);
        }

        // The click listener is attached to the error layout itself.
        errorLayout.setOnClickListener(new NoOpClickListener2(this));
    }

	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.list_change_employee_item);
		// Mode.DISABLED turns off pulling, although a refresh listener is still registered on the
		// next line.
		listView.setMode(Mode.DISABLED);
		listView.setOnRefreshListener(new PullRefreshListener(this));
		
		if(DISPLAY.equals(requestType)){
		}
		employeeAdapter = new MoreEmployeeNewAdapter(activityContext, employees);
		listView.setAdapter(employeeAdapter);
		listView.setOnItemClickListener(new StoreItemClickListener(this));
		
		//搜索的控件
		searchEditText = (ClearEditText) findViewById(R.id.search_edit_text);
		// Search is started by a click on the field and handled by SearchClickListener.
		searchEditText.setOnClickListener(new SearchClickListener(this));
		
	}
	
	final void loadMoreEmployees(){
		// Offset grows before the URL is built, so the first call after loadEmployees asks for
		// offset 20.
		offset = offset+20;
		// Unlike loadEmployees, this clears the selectedCity field itself, and only for the exact
		// 全部地区 value. The area sent is always defaultArea, without checking the tab text.
		if ("全部地区".equals(selectedCity)) {
			selectedCity = "";
		}
		String url = ApiUrls.signUrl(ApiUrls.employeeListSectionsUrl,
				defaultArea,selectedCity, storeTextView.getText().toString(), orderPosition + 1 + "", "", offset + "");
		LogUtils.e("=========" + url);
        // The reply goes to LoadMoreCallback, and showContentLayout is not called for later pages.
        sendGetRequest(url, new LoadMoreCallback(this));
	}

	
	/**
	 * 可用状态
	 */
	public void enableTabs() {
		// Makes the three filter tabs clickable again; disableTabs below reverses this.
		sectionTabLayout.setClickable(true);
		areaTabLayout.setClickable(true);
		cityTabLayout.setClickable(true);
	}
	/**
	 * 不可用状态
	 */
	public void disableTabs() {
		sectionTabLayout.setClickable(false);
		areaTabLayout.setClickable(false);
		cityTabLayout.setClickable(false);
	}

	/**
	 * Puts the given value at index and false at every other key counting up from 0. The loop
	 * bound re-reads the size, so an index past the end fills the gap: on an empty map, index 3
	 * gives {0:false, 1:false, 2:false, 3:true}.
	 */
	void setChecked(HashMap<Integer, Boolean> hs, int index, boolean ischecked) {
		hs.put(index, ischecked);

		for (int i = 0; i < hs.size(); i++) {
			if (i != index) {
				hs.put(i, false);
			}

		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Page time is reported to PageTracker on pause and resume.
		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}
}
