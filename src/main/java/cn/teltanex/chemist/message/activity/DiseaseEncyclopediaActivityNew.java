/*
 * Lists the diseases for one department, identified by the title and officeId extras of the
 * launching intent. initData reads the extras, binds the views and starts one signed GET for the
 * disease list, whose reply goes to a DiseaseCallback given this activity. updateLists turns
 * whatever the diseases and otherDiseases lists hold into new adapters, and shows each list's
 * heading only while that list has entries. A SideBar with a letter popup and a more row are wired
 * to listener objects built with this activity.
 */
package cn.teltanex.chemist.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.message.entity.OtherDeseaseInfo;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.view.SideBar;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DiseaseEncyclopediaActivityNew extends BaseActivity {
	ScrollView scrollView;
	private View diseaseTitle;
	private View otherDiseaseTitle;
	private ListView diseaseList;
	private ListView otherDiseaseList;
	private ListView storeList;
	private View moreView;
	String title;
	/**
	 * Package-private and created empty, so they are never null here; other classes in this
	 * package, such as the callbacks given this activity, can fill them.
	 */
	List<DeseaseInfo> diseases = new ArrayList<DeseaseInfo>();
	List<OtherDeseaseInfo> otherDiseases = new ArrayList<OtherDeseaseInfo>();
	List<StoreEmployeeList> storeEmployees = new ArrayList<StoreEmployeeList>();
	private View emptyView;
	private String officeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_disease_encyclopedia);
		initData();
	}

	private void initData() {
		// title must be read before initViews, which uses it for both list headings: a title of 内科
		// gives 内科常见病 and 内科其他病.
		title = getIntent().getStringExtra("title");

		officeId = getIntent().getStringExtra("officeId");
		setHeaderTitle(title);
		showBackButton();

		initViews();

		fetchDiseases();
	}

	private void initViews() {

		diseaseTitle = findViewById(R.id.layout_listtitle_disease);
		otherDiseaseTitle = findViewById(R.id.layout_listtitle_other_disease);
		scrollView = (ScrollView)findViewById(R.id.scrollView_disease);
		SideBar sideBar = (SideBar)findViewById(R.id.sidrbar);
		TextView dialog = (TextView)findViewById(R.id.textview_dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
		((TextView)findViewById(R.id.textview_listtitle_disease)).setText(title + "常见病");
		((TextView)findViewById(R.id.textview_listtitle_other_disease)).setText(title + "其他病");
		diseaseList = (ListView)findViewById(R.id.listview_disease);
		diseaseList.setOnItemClickListener(new DiseaseItemClickListener(this));
		otherDiseaseList = (ListView)findViewById(R.id.listview_other_disease);
		storeList = (ListView)findViewById(R.id.listview_store);
		moreView = findViewById(R.id.layout_more);
		emptyView = findViewById(R.id.textview_empty);
		moreView.setOnClickListener(new MoreClickListener(this));
	}

	final void fetchDiseases() {
		// officeId is passed to signUrl as the list query's argument; a missing extra leaves it
		// null, since getStringExtra returns null then.
		String url = ApiUrls.signUrl(ApiUrls.diseaseListUrl,officeId);
		LogUtils.w( "===" + url);
		showContentLayout();
		sendGetRequest(url, new DiseaseCallback(this));
	}

	final void updateLists() {
		// Each call builds fresh adapters, so calling it again after the lists change redraws both
		// sections.
		if(diseases != null && diseases.size() > 0){
			diseaseTitle.setVisibility(View.VISIBLE);
			DiseaseAdapter2 diseaseAdapter = new DiseaseAdapter2(this ,diseases);
			diseaseList.setAdapter(diseaseAdapter);
		} else {
			diseaseTitle.setVisibility(View.GONE);
		}
		if(otherDiseases != null && otherDiseases.size() > 0){
			otherDiseaseTitle.setVisibility(View.VISIBLE);
			DiseaseGroupAdapter diseaseGroupAdapter = new DiseaseGroupAdapter(this ,otherDiseases);
			otherDiseaseList.setAdapter(diseaseGroupAdapter);
		} else {
			otherDiseaseTitle.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.trackPageStart(activity );
	}
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.trackPageEnd(activity );
	}
}
