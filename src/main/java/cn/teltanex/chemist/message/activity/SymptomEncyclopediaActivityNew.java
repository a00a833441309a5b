/*
 * Shows the symptoms of a first-level department. The title and department id come from the intent
 * extras "title" and "officeId". initViews wires the lists and side bar, then loadSymptoms sends a
 * signed GET request whose response goes to SymptomListResultCallback. showSymptoms turns the
 * symptoms and otherSymptoms lists into adapters and hides each section whose list is empty.
 * Letter touches on the side bar go to SymptomIndexScrollListener, which holds this activity and
 * so can reach scrollView.
 */
package cn.teltanex.chemist.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.OtherSymptomInfo;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.message.entity.SymptomInfo;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.view.SideBar;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 症状百科界面
 */
public class SymptomEncyclopediaActivityNew extends BaseActivity {
    String title;
    private String officeId;
    // 常见病症
    List<SymptomInfo> symptoms = new ArrayList<SymptomInfo>();
    // 其它症状
    List<OtherSymptomInfo> otherSymptoms = new ArrayList<OtherSymptomInfo>();
    List<StoreEmployeeList> storeEmployees = new ArrayList<StoreEmployeeList>();
     private View symptomSection;
     private ListView symptomList;
     private View otherSection;
     private ListView otherSymptomList;
     private ListView extraList;
     private View moreButton;
     private View emptyView;
     // 页面滚动控件
     ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom_encyclopedia);
        initData();
    }

    private void initData() {
        // 一级科室的名字要传过来
        title = getIntent().getStringExtra("title");
        // 一级科室的id
        officeId = this.getIntent().getStringExtra("officeId");
        // title is used as is; if the extra is missing, Java string concatenation later shows the
        // word "null" in the section titles.
        setHeaderTitle(title);
        showBackButton();
        // Views are set up before loading, because the section titles use title and the symptom
        // lists must exist before results are shown.
        initViews();
        loadSymptoms();

    }

    private void initViews() {
        symptomSection = findViewById(R.id.fl_symptom_list);
        otherSection = findViewById(R.id.fl_other_symptom_list);
        scrollView = (ScrollView) findViewById(R.id.symptom_scrollView);
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        TextView letterText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(letterText);
       sideBar.setOnTouchingLetterChangedListener(new SymptomIndexScrollListener(this));
        TextView titleView = (TextView) findViewById(R.id.tv_title1);
        titleView.setText(title + "常见病症");
        TextView otherTitleView = (TextView) findViewById(R.id.tv_title2);
        otherTitleView.setText(title + "其他症状");
        symptomList = (ListView) findViewById(R.id.lv_symptom_list);
        symptomList.setOnItemClickListener(new SymptomItemClickListener(this));
        otherSymptomList = (ListView) findViewById(R.id.lv_other_symptom_list);
        extraList = (ListView) findViewById(R.id.listview);
        moreButton = findViewById(R.id.tv_all_the_yaoshi);
        emptyView = findViewById(R.id.ll_error_contianer);
        moreButton.setOnClickListener(new SymptomEncyclopediaClickListener(this));
    }

    /**
     * 加载科室问诊症状数据
     */
    final void loadSymptoms() {
        // officeId is the only URL argument.
        String url = ApiUrls.signUrl(ApiUrls.symptomListUrl, officeId);
        LogUtils.w("===" + url);
        showContentLayout();
        sendGetRequest(url, new SymptomListResultCallback(this));
    }

    /**
     * 展示症状列表
     */
    final void showSymptoms() {
        // Each section is toggled on its own; for example, 3 common symptoms and 0 others shows
        // the first section and hides the second. A new adapter is built on every call.
        if (symptoms != null && symptoms.size() > 0) {
            symptomSection.setVisibility(View.VISIBLE);
            SymptomListAdapter adapter = new SymptomListAdapter(this, symptoms);
            symptomList.setAdapter(adapter);
        } else {
            symptomSection.setVisibility(View.GONE);
        }
        if (otherSymptoms != null && otherSymptoms.size() > 0) {
            otherSection.setVisibility(View.VISIBLE);
            OtherSymptomAdapter otherAdapter = new OtherSymptomAdapter(this, otherSymptoms);
            otherSymptomList.setAdapter(otherAdapter);
        } else {
            otherSection.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(activity);
    }
}
