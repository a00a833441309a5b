/*
 * Shows a searchable, letter-indexed list of cities for the user to pick from. onCreate loads
 * every city from CityDataSource, puts a placeholder entry first, and builds the display list with
 * groupCities, which inserts a header entry before each new initial. After the views are bound,
 * separate listener classes handle item clicks, side-bar letter touches and search text.
 * selectCity asks LocationHelper for a location and hands the chosen city to a callback.
 * initOverlay creates a floating letter view and posts its display for after onCreate returns.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.db.CityDataSource;
import cn.teltanex.chemist.me.entity.City;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.view.ClearEditText;
import cn.teltanex.chemist.pubblico.view.SideBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CitySelectorActivity extends BaseActivity implements AbsListView.OnScrollListener {
	WindowManager windowManager;
	TextView letterOverlay;
	boolean dataChanged;
	private boolean overlayShowing;
	ListView cityListView;
	private CityDataSource cityDataSource;
	LayoutInflater inflater;
	ArrayList<City> allCities=new ArrayList<City>();
	ArrayList<City> displayCities=new ArrayList<City>(); 
	
	private ClearEditText searchEdit;
	private String keyword="";
	
	Handler handler=new Handler();
	String selectedCity="";
	CityListAdapter cityAdapter=new CityListAdapter(this);
	boolean selecting=false;
	

	private boolean firstLaunch = false;
	private City placeholderCity;
	/**
	 * Created at field initialisation with a reference to this activity.
	 */
	private CitySelectorRefreshRunnable listener = new CitySelectorRefreshRunnable(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityDataSource=new CityDataSource(CitySelectorActivity.this);
		Intent intent=getIntent();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Null when the caller passes no current city.
		selectedCity=intent.getStringExtra("city_selected");
		// Defaults to false, so the back button is shown unless the caller asks otherwise.
		firstLaunch = intent.getBooleanExtra("first", false);
		if (selectedCity==null) selectedCity="";//初始为空字符串（""）
		allCities = cityDataSource.queryAllCities();
		// 占位数据
		placeholderCity = new City("", "#", 0);
		// Inserted at index 0 before grouping, so it sits at the head of the input that
		// groupCities processes.
		allCities.add(0, placeholderCity);
		// Runs before setContentView, so displayCities is already built when the adapter is
		// attached below.
		refreshCities();
		setContentView(R.layout.city_select_activity);
		initTitle();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cityListView = (ListView) findViewById(R.id.cityselector_listview);
		cityListView.setAdapter(cityAdapter);
		cityListView.setItemsCanFocus(false);
		cityListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView((TextView) findViewById(R.id.dialog));
		sideBar.setOnTouchingLetterChangedListener(new CityLetterSelectListener(this));
		searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));

		// 加载完成后， 初始化浮动组件
		initOverlay();
	}
	

	public void initTitle() {
		setHeaderTitle("城市选择");
		// Together with onBackPressed, a first launch leaves no way to go back.
		if (!firstLaunch) {
			showBackButton();
		}
	}

	/**
	 * 首次进入时屏蔽返回键
	 */
	@Override
	public void onBackPressed() {
		if (!firstLaunch) {
			super.onBackPressed();
		}
	}
	/**
	 * Registered as the list's scroll listener in initOverlay; both scroll callbacks do nothing.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}
	void selectCity(City city) {
		// Set before the location request starts; if requestLocation throws, the exception is only
		// printed and the flag stays true.
		selecting=true;
		try {
			LocationHelper.getInstance(this).requestLocation(new CityLocationCallback(this, city));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void refreshCities() {
		displayCities.clear();
		// The old list is emptied and then replaced by the new list object that groupCities
		// returns.
		displayCities = groupCities(allCities);
	}
	/**
	 * Walks the cities in order and inserts header entries. A "+" header is added once, before the
	 * first type-0 city, and a "-" header whenever a later city's first pinyin letter differs from
	 * the last header's. Example: type 0 "bj", "sh", then type 1 "aq", "ay", "bd" gives +b, bj,
	 * sh, -a, aq, ay, -b, bd. Each jianpin must be non-empty, or substring throws.
	 */
	public ArrayList<City> groupCities(List<City> cities) {
		boolean hotExit = false;
		String headerLetter = "0";
		ArrayList<City> linkedCities = new ArrayList<City>();
		City city=null;
		for (Iterator<City> iterator = cities.iterator(); iterator.hasNext();) {
			city = iterator.next();
			String firstLetter = city.getCityJianPin().substring(0, 1);
			if (city.getCityType() == 0) {
				if (hotExit == false) {
					linkedCities.add(createLetterCity(firstLetter, true));
					headerLetter=firstLetter;
					hotExit = true;
				}
				linkedCities.add(city);
			} else {
				if (!(firstLetter.equals(headerLetter))) {
					headerLetter=firstLetter;
					linkedCities.add(createLetterCity(firstLetter, false));
					linkedCities.add(city);
				} else{
					linkedCities.add(city);
				}
			}
		}
		return linkedCities;
	}
	public City createLetterCity(String letter, boolean isHot) {
		boolean expanded = (isHot);
		String prefix = isHot ? "+" : "-";
		// Header entries use the prefixed letter, the bare letter and type 0 for the hot header or
		// 1 otherwise.
		City item = new City(prefix + letter, letter, expanded ? 0 : 1);
		return item;
	}


	public void initOverlay() {
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		cityListView.setOnScrollListener(this);
		letterOverlay = (TextView) inflater.inflate(R.layout.city_log, null);
		letterOverlay.setVisibility(View.INVISIBLE);
		// Posted to the handler so the overlay is shown on a later pass of the main loop, not
		// during onCreate.
		handler.post(new ShowPopupRunnable(this));
	}
	final void hideOverlay() {
		// The guard makes repeated calls harmless once the overlay is already hidden.
		if (overlayShowing) {
			overlayShowing = false;
			letterOverlay.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	};


}
