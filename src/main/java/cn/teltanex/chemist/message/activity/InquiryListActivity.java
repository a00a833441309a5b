/*
 * Lists a pharmacist's consultations in pages. loadInquiries asks for offset 0, and
 * loadMoreInquiries asks from the number of rows already held; both pass PAGE_SIZE as the page
 * length. Replies go to InquiryListLoadCallback or InquiryListMoreCallback, and the adapter is
 * built on the shared inquiries list. InquiryListRefreshListener is attached to refreshView.
 */
package cn.teltanex.chemist.message.activity;

import android.os.Bundle;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.InquiryAdapter;
import cn.teltanex.chemist.message.entity.InqueryListEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A pharmacist's consultations (extra "employee_id"), 20 a page: pull down reloads, pull up adds
 * the next page.
 */
public class InquiryListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    PullToRefreshListView refreshView;
    InquiryAdapter adapter;
    List<InqueryListEntity> inquiries = new ArrayList<InqueryListEntity>();
    private String employeeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_list);
        employeeId = getIntent().getStringExtra("employee_id");
        showBackButton();
        setHeaderTitle("咨询记录");
        refreshView = (PullToRefreshListView) findViewById(R.id.inquiry_list);
        // Only pull-down from the start is enabled at creation.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new InquiryListRefreshListener(this));
        adapter = new InquiryAdapter(this, inquiries);
        refreshView.setAdapter(adapter);
        // The first load shows the loading dialog.
        loadInquiries(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    /**
     * Loads the first page; showLoading shows the loading dialog (the retries), a pull-down does
     * without.
     */
    void loadInquiries(boolean showLoading) {
        if (showLoading) {
            LoadingDialog.show(this);
        }
        // Example: the request is signed over the employee id, "0" and "20".
        String url = ApiUrls.signUrl(ApiUrls.inqueryByUidUrl, employeeId, "0", String.valueOf(PAGE_SIZE));
        LogUtils.e("咨询记录 : " + url);
        sendGetRequest(url, new InquiryListLoadCallback(this));
    }

    /** Loads the page after the consultations already shown. */
    void loadMoreInquiries() {
        // The offset is the number of rows already held: with 40 shown, it asks for 20 more from
        // offset 40. No loading dialog is shown here.
        String url = ApiUrls.signUrl(ApiUrls.inqueryByUidUrl, employeeId, String.valueOf(inquiries.size()), String.valueOf(PAGE_SIZE));
        sendGetRequest(url, new InquiryListMoreCallback(this));
    }
}
