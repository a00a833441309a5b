/*
 * Shows yesterday's comment details in a list with pull-to-refresh turned off. onCreate binds the
 * list to an adapter over the comments list, starts the load, and then labels the page with
 * yesterday's date. loadComments shows the content layout and sends a GET signed with the user id,
 * and YesterdayCommentCallback receives the reply.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.YesterdayCommentAdapter;
import cn.teltanex.chemist.message.entity.YesterdayCommentEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YesterdayCommentActivity extends BaseActivity {
    PullToRefreshListView listView;
    YesterdayCommentAdapter adapter;
    /**
     * Created with the activity and handed to the adapter in onCreate.
     */
    List<YesterdayCommentEntity> comments = new ArrayList<YesterdayCommentEntity>();
    private TextView dateText;
    private Calendar calendar;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yesterday_comment);
        context=this;
        setHeaderTitle("昨日评价详情");
        showBackButton();
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        dateText = (TextView) findViewById(R.id.list_date_text);
        adapter = new YesterdayCommentAdapter(context, comments);
        listView.setAdapter(adapter);
        loadComments();
        listView.setMode(Mode.DISABLED);
        calendar = Calendar.getInstance();
        // Stepping back one day rolls month and year over when needed; MONTH counts from 0, hence
        // the + 1 below, so January (0) prints as 1.
        calendar.add(Calendar.DATE, -1);
        dateText.setText(calendar.get(Calendar.YEAR) + "年"
                + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DATE) + "日");
    }

    public void loadComments() {
        showContentLayout();
        sendGetRequest(ApiUrls.signUrl(ApiUrls.yesterdayAvgRankUrl, userId), new YesterdayCommentCallback(this));
    }
}
