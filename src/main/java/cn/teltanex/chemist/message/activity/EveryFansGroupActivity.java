/*
 * Shows the fans of the group passed in the intent. onCreate sets up the fans list on
 * FansGroupAdapter and a letter SideBar with FansLetterSelectListener, then loadFans sends one
 * signed GET request handled by FansGroupLoadCallback. The fans, comparator, adapter and
 * fansListView fields have package access, so those helper classes can reach them.
 */
package cn.teltanex.chemist.message.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.FansGroup;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.view.SideBar;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans of one group (extra "fans_group"), A–Z with a letter index.
 */
public class EveryFansGroupActivity extends BaseActivity {
    List<StoreFans> fans = new ArrayList<StoreFans>();
    FansGroupComparator comparator;
    FansGroupAdapter adapter;
    ListView fansListView;
    private FansGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_every_fans_group);
        // The extra must be present, because getGroupName is called on it right after.
        group = (FansGroup) getIntent().getSerializableExtra("fans_group");
        showBackButton();
        setHeaderTitle(group.getGroupName());
        adapter = new FansGroupAdapter(this, fans);
        fansListView = (ListView) findViewById(R.id.fans_listview);
        fansListView.setAdapter(adapter);
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new FansLetterSelectListener(this));
        loadFans();
    }

    /**
     * Paired with onPause, so PageTracker sees both the start and the end of each visible period.
     */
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

    private void loadFans() {
        showContentLayout();
        // The URL is signed over the user id, the group id and the group type, in that order.
        String url = ApiUrls.signUrl(ApiUrls.groupFansListUrl, userId, group.getGroupId(), group.getGroupType());
        LogUtils.e("分组粉丝 : " + url);
        sendGetRequest(url, new FansGroupLoadCallback(this));
    }
}
