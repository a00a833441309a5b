/*
 * Shows the comments for one drug, whose id comes from the drug_id extra, in a pull-to-refresh
 * list with a footer row. loadDrugComments fetches the first page at offset 0, and
 * loadStoreComments fetches the next one starting at the number of comments already held. Both
 * send through one shared HttpUtils and keep the returned handlers so onDestroy can cancel
 * requests still running. onCreate builds the list and adapter in initView before initData starts
 * the first request.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.MoreCommentListAdapter;
import cn.teltanex.chemist.message.entity.YdComment;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DrugMoreComment extends BaseActivity  {
	PullToRefreshListView  commentList;
	MoreCommentListAdapter commentAdapter;
	List<YdComment> comments = new ArrayList<YdComment>();
	private Context context;
	private String drugId;
	private String requestUrl;
	private HttpHandler storeCommentHandler;
	private int offset = 0;
	private HttpHandler drugCommentHandler;
	private HttpUtils http = FileUploader.getHttpUtils();
	/**
	 * When false, loadDrugComments skips showContentLayout; it starts true, so the first load
	 * shows it.
	 */
	boolean showProgress = true;
	private View footerView;
	/**
	 * True until the footer is added, so addFooter attaches it at most once.
	 */
	private boolean footerPending = true;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_more_comment);
		context = this;
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.trackPageStart(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.trackPageEnd(this);
	}
	
	private void initView(){
		showBackButton();
		setHeaderTitle("药品点评");
		initList();
		commentAdapter = new MoreCommentListAdapter(context, comments);
		// Footer dividers are turned off before the adapter and footer are attached.
		commentList.getRefreshableView().setFooterDividersEnabled(false);
		commentList.setAdapter(commentAdapter);
		addFooter();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		drugId = getIntent().getStringExtra("drug_id");
		loadDrugComments();
	}

	private void initList() {
	 commentList = (PullToRefreshListView)findViewById(R.id.more_comment_list);
	 commentList.setScrollingWhileRefreshingEnabled(true);
     // Only pulling from the top is enabled; scrolling stays allowed while a refresh runs.
     commentList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
	 commentList.setOnRefreshListener(new DrugCommentRefreshListener(this));
	}

	final void loadDrugComments() {
		offset = 0;
		requestUrl = ApiUrls.signUrl(ApiUrls.drugCommentListUrl,drugId,offset+"","");
		LogUtils.e("药品评论URL:"+requestUrl);
		if(showProgress){
			showContentLayout();
		}
     	drugCommentHandler = http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, requestUrl, new DrugCommentRequestCallback(this));
	}

	final void loadStoreComments() {
		// The next page starts after the comments already held, e.g. 20 loaded gives offset 20.
		offset = comments.size();
		requestUrl = ApiUrls.signUrl(ApiUrls.drugCommentListUrl,drugId,offset+"","");
		LogUtils.e("药店评论URL:"+requestUrl);
		storeCommentHandler = http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, requestUrl, new LoadMoreCommentCallBack(this));
	}
	
	private void addFooter() {// 在列表底部添加 footer
		if (footerView == null) {//懒加载，避免每次都创建新的对象
			footerView = LayoutInflater.from(context).inflate(R.layout.tradingarea_bottom, null);
		}
		if (footerPending) {
			commentList.getRefreshableView().addFooterView(footerView);
		    footerPending = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Either handler may still be null if its load never ran.
		if(drugCommentHandler != null){
			drugCommentHandler.cancel();
		}
		if(storeCommentHandler != null){
			storeCommentHandler.cancel();
		}
	}

}
