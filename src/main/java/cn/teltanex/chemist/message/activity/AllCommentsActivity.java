/*
 * Shows a pharmacist's comments filtered by tag. The tag list arrives in the intent, an "all" tag
 * with an empty id is put in front, and the chosen tag's id drives paged GET requests of 20
 * comments each. loadComments restarts at offset 0 and loadMoreComments advances it. The
 * callbacks, tag clicks and pull-to-refresh listener share the comments list, offset and
 * selectedTagId fields. EmployeeTagAdapter draws the tags with their counts and highlights the
 * selected one.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.MoreCommentListAdapter;
import cn.teltanex.chemist.message.entity.EmployeeTag;
import cn.teltanex.chemist.message.entity.YdComment;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.GridViewForScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsActivity extends BaseActivity {

	private String employeeId;

	/**
	 * Offset of the current page: 0 for the first page, then 20, 40 and so on as more are loaded.
	 */
	int offset;

	private GridViewForScrollView tagGrid;
	EmployeeTagAdapter tagAdapter;
	PullToRefreshListView commentList;
	MoreCommentListAdapter commentAdapter;

	List<YdComment> comments = new ArrayList<YdComment>();
	List<EmployeeTag> tags = new ArrayList<EmployeeTag>();
	/**
	 * An empty string means no tag filter, which is also the id of the "all" entry.
	 */
	String selectedTagId = "";

	Context context;

	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_comments);

		this.context = this;

		showBackButton();

		setHeaderTitle("药师点评");

		this.employeeId = getIntent().getExtras().getString("employeeId");
		String position = getIntent().getExtras().getString("position");
		this.tags = (List<EmployeeTag>) getIntent().getExtras().getSerializable("tagList");

		initViews();

		// position indexes the list after initViews has put "all" at index 0, so position 1
		// selects the first tag from the intent.
		if (StringUtils.isNotBlank(position)) {
			this.tagAdapter.setSelection(Integer.parseInt(position));
			this.tagAdapter.notifyDataSetChanged();
			this.selectedTagId = tags.get(Integer.parseInt(position)).getTagId();
		}

		loadComments();
	}

	private void initViews() {
		
		tagGrid = (GridViewForScrollView) findViewById(R.id.seller_tags);
		
		emptyView = findViewById(R.id.empty_tip);
		
		// Visibility is decided from the intent's tags before "all" is added, so with no tags the
		// grid is hidden even though it still holds "all".
		if (tags.size() < 1) {
			tagGrid.setVisibility(View.GONE);
		} else {
			tagGrid.setVisibility(View.VISIBLE);
		}

		EmployeeTag localtagBean = new EmployeeTag();
		localtagBean.setTagId("");
		localtagBean.setSelect_count("");
		localtagBean.setTagName("全部");
		tags.add(0, localtagBean);

		tagAdapter = new EmployeeTagAdapter();
		this.tagGrid.setAdapter(tagAdapter);
		tagAdapter.setSelection(0);
		tagAdapter.notifyDataSetChanged();
		tagGrid.setOnItemClickListener(new AllCommentsTagClickListener(this));

		commentList = (PullToRefreshListView) findViewById(R.id.all_comments_list);
		commentList.setMode(PullToRefreshBase.Mode.DISABLED);
		commentList.setOnRefreshListener(new AllCommentsRefreshListener(this));
		commentAdapter = new MoreCommentListAdapter(this.context, comments, true);
		commentList.setAdapter(commentAdapter);
	}

	final void loadComments() {

		// Resetting the offset makes a new tag filter or a refresh start from the first page,
		// which CommentsRefreshCallback receives.
		offset = 0;

		String url = ApiUrls.signUrl(ApiUrls.commentByLabelUrl, employeeId, selectedTagId, offset + "", "20");
		
		LogUtils.e("=========" + url);

		showContentLayout();

		sendGetRequest(url, new CommentsRefreshCallback(this));
	}

	final void loadMoreComments() {
		// The offset is advanced before the request, so the second page asks for items from 20
		// onward.
		offset += 20;
		
		String url = ApiUrls.signUrl(ApiUrls.commentByLabelUrl, employeeId, selectedTagId, offset + "", "20");
		
		LogUtils.e("=========" + url);

		sendGetRequest(url, new CommentsLoadMoreCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(context);
	}

	public class EmployeeTagAdapter extends BaseAdapter {
		/**
		 * A value of -1 means no tag is highlighted until setSelection is called.
		 */
		private int nowPosition = -1;

		public void setSelection(int position) {
			nowPosition = position;
		}

		public int getCount() {
			return tags.size();
		}

		public Object getItem(int position) {
			return tags.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			EmployeeTagViewHolder2 holder;
			// Rows are recycled: a new row is inflated, and its holder stored in the view's tag,
			// only when convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.employee_simple_tag_layout, null);
				holder = new EmployeeTagViewHolder2(this);
				holder.nameView = ((TextView) convertView.findViewById(R.id.tag_name));
				convertView.setTag(holder);
			} else {
				holder = (EmployeeTagViewHolder2) convertView.getTag();
			}
			// A blank count shows the bare name, as for "all". A count of 100 or more shows
			// "(99+)", so 150 gives "Name(99+)" and 42 gives "Name(42)".
			if (StringUtils.isNotBlank(tags.get(position).getSelect_count())) {
				if (Float.parseFloat(tags.get(position).getSelect_count()) >= 100) {
					holder.nameView.setText(tags.get(position).getTagName() + "(99+)");
				} else {
					holder.nameView.setText(tags.get(position).getTagName() + "("
							+ tags.get(position).getSelect_count() + ")");
				}
			} else {
				holder.nameView.setText(tags.get(position).getTagName());
			}
			if (position == nowPosition) {
				holder.nameView.setBackgroundResource(R.drawable.tag_selected_bg);
				holder.nameView.setTextColor(Color.parseColor("#ff9900"));
			} else {
				holder.nameView.setBackgroundResource(R.drawable.tag_normal_bg);
				holder.nameView.setTextColor(Color.parseColor("#999999"));
			}
			return convertView;
		}
	}
}
