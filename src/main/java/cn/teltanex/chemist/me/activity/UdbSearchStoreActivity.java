/*
 * Backs a store search screen that shows results in a pull-to-refresh list. The list is backed by
 * storeList through StoreListAdapter. The search field's key, click and text events, along with
 * the list's refresh and item clicks, go to listener objects built with this activity. loadStores
 * starts a search at offset 0, and loadMoreStores asks for the next page using the current list
 * size as the offset. The canLoadMore flag keeps load-more requests from overlapping. When a
 * picked store's screen returns result 1 for request 1001, the store name and position are passed
 * to this screen's caller with result 2, and outstanding requests are cancelled on destroy.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.StoreListAdapter;
import cn.teltanex.chemist.me.entity.StoreListItem;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UdbSearchStoreActivity extends BaseActivity {
    private String requestUrl;
    View searchLayout;
    /**
     * These start empty but are replaced in initViews by the intent extras, which are null when
     * the extras are absent.
     */
    private String name = "", phone = "";
    StoreListAdapter adapter;
    PullToRefreshListView listView;
    EditText searchEdit;
    private View backButton;

    /**
     * The first paging argument of the list URL. It is reset to 0 for a new search and set to
     * storeList.size() for load-more.
     */
    private int pageIndex = 0;
    /**
     * showContentLayout is called in loadStores only while this flag is true.
     */
    boolean isFirstLoad = true;
    List<StoreListItem> storeList = new ArrayList<StoreListItem>();
    /**
     * Set to false as soon as a load-more request starts. In this class, only loadStores sets it
     * back to true.
     */
    boolean canLoadMore = true;
    private HttpHandler loadHandler, loadMoreHandler;
    private TextWatcher textWatcher;
    Context activityContext;

    public UdbSearchStoreActivity() {
        textWatcher = new UdbSearchTextWatcher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_udb_store_search);
        initViews();
    }


    private void initViews() {
        activityContext = this;
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        searchLayout = findViewById(R.id.ll_search);
        listView = (PullToRefreshListView) findViewById(R.id.plv_listview);

        searchEdit = (EditText) findViewById(R.id.et_search);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new UdbSearchBackClickListener(this));
        searchEdit.setOnClickListener(new UdbSearchFocusClickListener(this));

        searchEdit.setOnKeyListener(new UdbSearchKeyListener(this));
        // Calling onKeyUp directly sends a synthetic Enter key-up to the field's own key handling.
        // The OnKeyListener set above is invoked through key dispatch, so this direct call does
        // not go through it.
        searchEdit.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        searchEdit.addTextChangedListener(textWatcher);

        // The adapter is given storeList, the same list whose size loadMoreStores uses as the next
        // offset.
        adapter = new StoreListAdapter(activityContext, storeList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new UdbSearchItemClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When data is null, an Intent with no extras is still returned with result 2.
        if (requestCode == 1001 && resultCode == 1) {
            Intent intent = new Intent();
            if (data != null) {
                String storeName = data.getStringExtra("storeName");
                String zhiWei = data.getStringExtra("zhiWei");
                intent.putExtra("storeName", storeName);
                intent.putExtra("zhiWei", zhiWei);
            }
            setResult(2, intent);
            finish();
        }
    }

    void setRefreshListener(final String key) {
        // Each call replaces the refresh listener with one bound to the given search key.
        listView.setOnRefreshListener(new UdbSearchRefreshListener(this, key));
    }


    void loadStores(final String keywords) {
        pageIndex = 0;
        // A new search always starts at offset 0 and sends the string "20" together with the
        // keywords.
        requestUrl = ApiUrls.signUrl(ApiUrls.storeListUrl, pageIndex + "", "20", keywords);
        LogUtils.w("药店列表URL:" + requestUrl);

        if (isFirstLoad) {
            showContentLayout();
        }
        loadHandler = sendGetRequest(requestUrl, new UdbSearchStoreCallback(this, keywords));
        // Load-more is re-enabled once a fresh search is sent, even if an earlier load-more had
        // disabled it.
        canLoadMore = true;
    }


    /**
     * 加载更多药店
     */
    void loadMoreStores(String keywords) {
        if (!canLoadMore) {
            return;
        }
        // The flag is cleared before the request is sent, so repeated scroll triggers return early
        // instead of sending duplicate requests.
        canLoadMore = false;

        // The offset is the number of items already held. For example, after two pages of 20 the
        // next request asks from offset 40.
        pageIndex = storeList.size();

        requestUrl = ApiUrls.signUrl(ApiUrls.storeListUrl, pageIndex + "", "20", keywords);
        LogUtils.d("加载更多药店URL:" + requestUrl);

        loadMoreHandler = sendGetRequest(requestUrl, new StoreSearchCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadHandler != null) {
            // Cancelling both handlers stops any pending callbacks from running after the activity
            // has been destroyed.
            loadHandler.cancel();
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(activityContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(activityContext);
    }
}
