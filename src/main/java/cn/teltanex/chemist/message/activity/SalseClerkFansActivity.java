/*
 * Lists a store clerk's fans in a letter-indexed list. onCreate first wires the views and
 * listeners, then loadFans sends one signed GET request whose response goes to
 * SalesClerkFansCallback. The fans list is the same instance handed to StoreFansAdapter, so
 * whatever fills it reaches the ListView once the adapter is refreshed. Each onResume redraws the
 * fan-count badge from RedPointManager. The header button, search bar, add button and side bar
 * each get a listener built with this activity, so they reach back into its fields.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.SideBar;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店员粉丝界面
 */
public class SalseClerkFansActivity extends BaseActivity {
    Context context;
    // 店员id
    String storeId;
    // 列表
    int pageIndex = 0;
    /**
     * Not sent: fansListUrl takes the list type and store id, and the whole list comes at once.
     */
    private int pageSize = 1000;
    // 分组对象
    StoreFansGroupComparator pageHelper;
    // 店员姓名
    TextView nameText;
    // 搜索按钮
    private View searchView;
    /**
     * Badge for the pending fan count; only onResume sets its visibility, text and background.
     */
    private TextView badgeText;
    // 字母快速定位
    private SideBar sideBar;
    private TextView letterText;
    // 粉丝列表
    List<StoreFans> fans = new ArrayList<StoreFans>();
    ListView listView;
    /**
     * Built over the same list object as fans, so clearing or filling fans changes what the
     * adapter shows.
     */
    StoreFansAdapter adapter;
    // 加群入口
    private View addButton;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_clerek_fans);
        context = this;
        initViews();
        // initViews must come first: it sets storeId, which loadFans puts into the URL, and
        // creates the adapter over fans.
        loadFans();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onResume(this);
        // The count comes from RedPointManager as text. Blank text counts as 0; any other text
        // must be a decimal integer, or Integer.parseInt throws NumberFormatException.
        int num = 0;
        RedPointManager manager = RedPointManager.getInstance();
        if (StringUtils.isNotBlank(manager.getFanNum())) {
            num = Integer.parseInt(manager.getFanNum());
        }
        if (num > 0) {
            // 有小红点
            badgeText.setVisibility(View.VISIBLE);
            // Counts 1 to 9 are shown as the digit on the count background; for example, 7 shows
            // "7". A count of 10 or more, such as 12, only switches to the point background.
            if (num < 10) {
                badgeText.setText("" + num);
                badgeText.setBackgroundResource(R.drawable.ease_unread_count_bg);
            } else {
                badgeText.setBackgroundResource(R.drawable.ease_unread_point);
            }
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Filled from loadUserId(); loadFans sends it as the first URL argument.
        storeId = loadUserId();
        showBackButton();
        setHeaderTitle("粉丝");
        setRightText("欢迎语", new SalesClerkFansWelcomeClickListener(this));
        nameText = (TextView) findViewById(R.id.tv_clerk_fans_name);
        searchView = findViewById(R.id.ll_clerk_fans_search);
        searchView.setOnClickListener(new SalesClerkFansGroupClickListener(this));
        badgeText = (TextView) findViewById(R.id.tv_fans_num_indicator);
        // 加入adapter
        adapter = new StoreFansAdapter(this, fans);
        listView = (ListView) findViewById(R.id.fans_listview);
        listView.setAdapter(adapter);
        addButton = findViewById(R.id.iv_clerk_fans_addcustomer);
        addButton.setOnClickListener(new SalesClerkFansAddClickListener(this));
        // 右侧字母索引滚动监听
        sideBar = (SideBar) findViewById(R.id.sidebar);
        letterText = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in letterText, and SalesClerkFansLetterListener
        // receives each letter change.
        sideBar.setTextView(letterText);
        sideBar.setOnTouchingLetterChangedListener(new SalesClerkFansLetterListener(this));
    }

    /**
     * 加载粉丝
     */
    final void loadFans() {
        // A pageIndex of 0 means a fresh load: the old entries are dropped before the request, so
        // the response does not add onto stale fans.
        if (pageIndex == 0) {
            // 清空粉丝列表
            fans.clear();
            showContentLayout();
        }
        // The signed URL takes the user id, the list type "0" and the store id in this order.
        String url = ApiUrls.signUrl(ApiUrls.fansListUrl, storeId, "0", loadStoreId());
        LogUtils.e("店员粉丝 ： " + url);
        // The callback gets this activity so it can write into fans and the views.
        sendGetRequest(url, new SalesClerkFansCallback(this));
    }

    /**
     * 隐藏加群按钮
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 65 hides the add button. A cancel, or any other
        // request code, leaves it as it was.
        if (Activity.RESULT_OK == resultCode && 65 == requestCode) {
            addButton.setVisibility(View.GONE);
        }
    }
}
