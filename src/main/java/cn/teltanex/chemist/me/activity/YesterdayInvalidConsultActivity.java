/*
 * Shows yesterday's invalid consultations in a list with pull-to-refresh turned off. onCreate
 * binds the list to an adapter over the entities list, sends the request through loadComments, and
 * labels the page with yesterday's date. YesterdayInvalidConsultCallback receives the reply.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.YesterdayInvalidConsultAdapter;
import cn.teltanex.chemist.message.entity.YesterdayInvalidConsultEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YesterdayInvalidConsultActivity extends BaseActivity {
    PullToRefreshListView listView;
    YesterdayInvalidConsultAdapter adapter;
    List<YesterdayInvalidConsultEntity> entities = new ArrayList<YesterdayInvalidConsultEntity>();
    private TextView dateText;
    private Calendar calendar;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yesterday_invalid_consult);
        context = this;
        setHeaderTitle("昨日无效咨询");
        showBackButton();
        listView = (PullToRefreshListView) findViewById(R.id.invalid_consult_list_view);
        dateText = (TextView) findViewById(R.id.list_date_text);
        adapter = new YesterdayInvalidConsultAdapter(context, entities);
        listView.setAdapter(adapter);
        loadComments();
        listView.setMode(Mode.DISABLED);
        calendar = Calendar.getInstance();
        // The date is worked out here on its own, one day back from now with MONTH shifted by one
        // because it counts from 0, so the label doesn't depend on what the request returns.
        calendar.add(Calendar.DATE, -1);
        dateText.setText(calendar.get(Calendar.YEAR) + "年"
                + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DATE) + "日");
    }

    public void loadComments() {
        // The content layout is shown before the GET goes out, and that GET is signed with the
        // user id only.
        showContentLayout();
        sendGetRequest(ApiUrls.signUrl(ApiUrls.yesterdayInvalidNumUrl, userId), new YesterdayInvalidConsultCallback(this));
    }
}
