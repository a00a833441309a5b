/*
 * Shows a customer's detail page. onCreate reads the customer id from the intent extra "cid",
 * binds the header views and calls loadUserInfo. loadUserInfo shows a loading dialog and sends a
 * signed GET request handled by UserDetailCallback. UserTagAdapter is an inner class: it reads the
 * outer context for its inflater, so it must be created after onCreate sets context.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.UserTagEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.view.ListViewForScrollView;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户首页
 */
public class UserDetailActivity extends BaseActivity {
    // 用户ID
    private String customerId;
    Context context;
    ImageView avatarView;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    TextView ageView;
    TextView levelView;
    ListViewForScrollView tagList;
    UserTagAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        setHeaderTitle("用户详情");
        showBackButton();
        context = this;
        // Sent as the only URL argument in loadUserInfo.
        customerId = getIntent().getStringExtra("cid");
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        addressView = (TextView) findViewById(R.id.tv_address);
        ageView = (TextView) findViewById(R.id.tv_age);
        levelView = (TextView) findViewById(R.id.tv_level);
        tagList = (ListViewForScrollView) findViewById(R.id.lv_tag_list);
        // Called last, after context is set, because LoadingDialog.show uses it.
        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        LoadingDialog.show(context);
        // 添加参数
        String url = ApiUrls.signUrl(ApiUrls.userHomePageUrl, customerId);
        LogUtils.e("url===" + url);
        sendGetRequest(url, new UserDetailCallback(this));
    }

    /**
     * 用户首页标签
     */
    public class UserTagAdapter extends BaseAdapter {
        // 标签列表
        private List<UserTagEntity> tagList = new ArrayList<UserTagEntity>();
        private LayoutInflater layoutInflater;

        /**
         * Keeps the given list itself, so later changes to it show after a refresh; a null list
         * makes getCount throw.
         */
        public UserTagAdapter(List<UserTagEntity> list) {
            this.tagList = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return tagList.size();
        }

        @Override
        public Object getItem(int position) {
            return tagList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            UserTagViewHolder viewHolder = null;
            // A row is inflated only when no recycled view is offered; its holder is stored as the
            // view tag and reused afterwards.
            if (view == null) {
                viewHolder = new UserTagViewHolder(this);
                view = layoutInflater.inflate(R.layout.item_user_detail, null);
                viewHolder.firstText = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.secondText = (TextView) view.findViewById(R.id.tv_content);
                viewHolder.divider = view.findViewById(R.id.line_divider);
                view.setTag(viewHolder);
            } else {
                viewHolder = (UserTagViewHolder) view.getTag();
            }
            // The title goes into the tv_time view and ctime into the tv_content view.
            viewHolder.firstText.setText(tagList.get(position).getTitle());
            viewHolder.secondText.setText(tagList.get(position).getCtime());
            // Only the last row hides its divider; for example, with 3 tags, rows 0 and 1 show it
            // and row 2 does not. Both branches set visibility, because recycled rows keep their
            // earlier state.
            if (position == tagList.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

    }
}
