/*
 * Lists drugs for one symptom or class id from the intent, paged in steps of 20, and filters them
 * by five drug-type flags chosen in a popup. Two maps keyed 0 to 4 hold the flags: pendingState
 * follows the checkboxes while the popup is open, and checkedState is what requests use, copied
 * over only when the confirm button is tapped. loadDrugs starts again at offset 0 and rebuilds the
 * filter text; loadMoreDrugs advances the offset and reuses the last filter text. Inside the
 * popup, OTC and prescription exclude each other, as do the third and fourth boxes.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.DrugAdapter;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 由症状、疾病等条件搜索药品列表，通过多重筛选 页面
 */
public class DrugListBySymptomActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
	Context context;
	private String symptomId;
	PullToRefreshListView listView;
	DrugAdapter adapter;
	private int pageOffset;
	private ImageView filterButton;
	PopupWindow filterPopup;
	private View popupView;
	private TextView confirmButton;
	private CheckBox otcCheck;
	private CheckBox prescriptionCheck;
	private CheckBox chineseMedicineCheck;
	private CheckBox westernMedicineCheck;
	private CheckBox insuranceCheck;
	List<DrugList> drugs = new ArrayList<DrugList>();
	private HttpUtils http = new HttpUtils();
	/**
	 * Both maps get keys 0 to 4 set false in initCheckStates before any popup opens, so the get
	 * calls that unbox them never see null.
	 */
	private Map<Integer, Boolean> checkedState = new HashMap<Integer, Boolean>();// 最后保存的 过滤条件
	private Map<Integer, Boolean> pendingState = new HashMap<Integer, Boolean>();// 正在筛选的过滤条件
	int counter = 0;
	/**
	 * Null until buildFilterText first runs; loadDrugs always runs it before building a URL.
	 */
	private String filterText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_druglist_by_symptom);
		context = this;
		ViewUtils.inject(this);
		showBackButton();
		String title = getIntent().getStringExtra("title");
		setHeaderTitle(title);
		symptomId = getIntent().getStringExtra("id");
		initViews();
		loadDrugs();
	}

	final void loadDrugs() {
		// Resetting to 0 restarts paging, so loadMoreDrugs counts on from this first page.
		pageOffset = 0;
		buildFilterText();// 获取筛选的条件
		String latitude = String.valueOf(LocationHelper.getLatitude());
		String longitude = String.valueOf(LocationHelper.getLongitude());
		String requestUrl = ApiUrls.signUrl(ApiUrls.drugListByClassUrl,symptomId,filterText,pageOffset+"","",latitude,longitude);
		LogUtils.e("========="+ requestUrl);
		showContentLayout();
		sendGetRequest(requestUrl, new DrugListRequestCallback(this));
	}

	/**
	 * 筛选请求的字符串
	 */
	private void buildFilterText() {
		StringBuffer filters = new StringBuffer();
		for (Integer key : checkedState.keySet()) {
			boolean checked = checkedState.get(key);
			Log.i("isCheckboxSelected : ", key + " --> " + checked);
			// Stored keys are 0-based while the request uses 1-based codes, hence key + 1.
			filters = checked ? filters.append(key + 1 + ",") : filters;
		}
		// 拼接出正确的 过滤条件参数
		if ((filters.length() > 0) && (filters.charAt(filters.length() - 1) == ',')) {
			// Cuts the trailing comma: with keys 0 and 2 checked the buffer holds "1,3," (in map
			// iteration order) and filterText becomes "1,3". With nothing checked the else branch
			// leaves filterText as the empty string.
			filterText = filters.substring(0, filters.length() - 1);
			LogUtils.e("过滤字符串：" + filterText);
		}else{
			filterText = filters.append("").toString();
			LogUtils.e("过滤字符串："+filterText);
		}
	}

	private void initViews() {
		listView = (PullToRefreshListView)findViewById(R.id.listview_druglist);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnRefreshListener(new DrugListRefreshListener(this));
		adapter = new DrugAdapter(context,drugs);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SymptomDrugItemClickListener(this));

		// 右上角 过滤条件按钮
		filterButton = (ImageView)findViewById(R.id.addicon);
		filterButton.setImageResource(R.drawable.filter_icon_selector);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(this);

		initCheckStates();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addicon:
			showFilterPopup(v);
			break;
		// 点击 确定 按钮，可以正式根据过滤条件来过滤商品了
		case R.id.textview_confirm:
			// Commits the popup's pending flags; until this point checkbox changes do not affect
			// requests.
			for(int i=0;i<5;i++){
				checkedState.put(i, pendingState.get(i));
			}
			// Builds the analytics label by joining the names of checked flags, e.g. OTC and 西药
			// give "OTC.西药."; with none checked the label is empty.
			String str = "";
			if (checkedState.get(0)) {
				str = str + "OTC.";
			}
			if (checkedState.get(1)) {
				str = str + "处方药.";
			}
			if (checkedState.get(2)) {
				str = str + "中成药.";
			}
			if (checkedState.get(3)) {
				str = str + "西药.";
			}
			if (checkedState.get(4)) {
				str = str + "医保药.";
			}
			PageTracker.trackEvent(activity, "药品筛选点击量", str);
			//点击完成筛选条件，并关闭popupwindow
			filterPopup.dismiss();
			// Reloads from offset 0 so the list restarts under the new filter.
			loadDrugs();

			break;

		default:
			break;
		}
	}

	private void initCheckStates() {
		for (int i = 0; i < 5; i++) {
			checkedState.put(i, false);
		}
		for (int i = 0; i < 5; i++) {
			pendingState.put(i, false);
		}

	}

	private void showFilterPopup(View v) {
		// A fresh view and PopupWindow are built on each call, so the boxes are re-read from
		// checkedState and unconfirmed changes from an earlier popup are dropped.
		popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_druglist, null);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new DrugListBackKeyListener(this));
	    otcCheck = (CheckBox) popupView.findViewById(R.id.checkbox_popcat1);
		prescriptionCheck = (CheckBox) popupView.findViewById(R.id.checkbox_popcat2);
		chineseMedicineCheck = (CheckBox) popupView.findViewById(R.id.checkbox_popcat3);
		westernMedicineCheck = (CheckBox) popupView.findViewById(R.id.checkbox_popcat4);
		insuranceCheck = (CheckBox) popupView.findViewById(R.id.checkbox_popcat5);

		syncCheckBoxes();

		confirmButton = (TextView)popupView.findViewById(R.id.textview_confirm);
		confirmButton.setOnClickListener(this);
		filterPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		filterPopup.setOnDismissListener(new DrugListPopupDismissListener(this));
		filterPopup.setFocusable(true);
		// A background drawable set together with outside-touchable lets a touch outside the popup
		// dismiss it.
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(true);
		if (filterPopup.isShowing()) {
			filterPopup.dismiss();
		} else {
			filterPopup.showAsDropDown(v, 0, 0);
		}
	}
	/**
	 * Listeners are attached after the boxes are set from checkedState, so this initial sync does
	 * not pass through onCheckedChanged; pendingState is reset to checkedState first.
	 */
	private void syncCheckBoxes() {
		pendingState.putAll(checkedState);
		otcCheck.setChecked(checkedState.get(0));
		prescriptionCheck.setChecked(checkedState.get(1));
		chineseMedicineCheck.setChecked(checkedState.get(2));
		westernMedicineCheck.setChecked(checkedState.get(3));
		insuranceCheck.setChecked(checkedState.get(4));
		otcCheck.setOnCheckedChangeListener(this);
		prescriptionCheck.setOnCheckedChangeListener(this);
		chineseMedicineCheck.setOnCheckedChangeListener(this);
		westernMedicineCheck.setOnCheckedChangeListener(this);
		insuranceCheck.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a partner box from here calls this method again for that box, which records
		// false in pendingState; e.g. checking OTC while prescription is checked leaves
		// pendingState[0]=true and pendingState[1]=false.
		switch (buttonView.getId()) {

		case R.id.checkbox_popcat1: {
			// OTC分类选择处理
			pendingState.put(0, isChecked);
			if (pendingState.get(0)) {
				prescriptionCheck.setChecked(false);
			}
			break;
		}
		case R.id.checkbox_popcat2: {
			// 处方药
			pendingState.put(1, isChecked);
			if (pendingState.get(1)) {
				otcCheck.setChecked(false);
			}
			break;
		}
		case R.id.checkbox_popcat3: {
			// 中成药
			pendingState.put(2, isChecked);
			if (pendingState.get(2)) {
				westernMedicineCheck.setChecked(false);
			}
			break;
		}
		case R.id.checkbox_popcat4: {
			// 西药
			pendingState.put(3, isChecked);
			if (pendingState.get(3)) {
				chineseMedicineCheck.setChecked(false);
			}
			break;
		}
		// The insurance flag has no partner and combines with any other flag.
		case R.id.checkbox_popcat5: {
			// 医保药复选框
			pendingState.put(4, isChecked);
			break;
		}
		default:
			break;
		}
	}


	final void loadMoreDrugs() {
		// The offset is 0 after loadDrugs, then 20, 40 and so on with each call.
		pageOffset += 20;
		String latitude = String.valueOf(LocationHelper.getLatitude());
		String longitude = String.valueOf(LocationHelper.getLongitude());
		String requestUrl = ApiUrls.signUrl(ApiUrls.drugListByClassUrl,symptomId,filterText,pageOffset+"","",latitude,longitude);
		LogUtils.e("========="+ requestUrl);
		// Unlike loadDrugs it does not call showContentLayout or rebuild filterText, so appended
		// pages keep the filter of the last full load.
		sendGetRequest(requestUrl,new DrugListLoadMoreCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens the filter popup anchored to the filter icon; the event
		// still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showFilterPopup(filterButton);
		}
		return super.onKeyDown(keyCode, event);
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

}
