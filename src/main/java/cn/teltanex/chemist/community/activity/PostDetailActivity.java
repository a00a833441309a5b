/*
 * Shows one post and its comments in a pull-to-refresh list: the post fills an inflated header
 * view, and the comments fill commentList through PostDetailCommentAdapter. onCreate reads the
 * extras, builds the views, registers on the EventBus and calls loadData. Answers come back to
 * DetailLoadCallback, or to RefreshDetailCallback for later pages. entity, deleted, replyPrefix
 * and replyEvent are the state these callbacks and the helper listeners share with this class.
 * Sending, favouriting and the post menu all go through onClick, which does nothing until entity
 * is loaded.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.PostDetailCommentAdapter;
import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.message.entity.PostDetailEntity;
import cn.teltanex.chemist.message.entity.ReplyCommentEvent;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 帖子详情: the post as the list header, its comments below (15 a page), an input bar to
 *     comment or reply, favourite, report and block. Extras: "feedId", and "from" true to start
 *     with the comment input focused.
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener {
	/** 评论输入框 */
	EditText commentInput;
	/** "回复name:" put in the input by ReplyMenuClickListener */
	String replyPrefix;
	/** the comment the reply prefix answers */
	ReplyCommentEvent replyEvent;
	/** lets one comment delete request out at a time; set again by its answer */
	boolean deleting = true;
	/** 帖子详情 (the last loaded page) */
	PostDetailEntity entity;
	/**
	 * Context the helper listeners build their dialogs on, such as the block confirmation;
	 * onCreate sets it to this activity.
	 */
	Context dialogContext;
	View contentLayout;
	ImageView avatarView;
	TextView nicknameView;
	TextView timeView;
	TextView tagView;
	TextView contentView;
	TextView diggCountView;
	TextView commentNumView;
	TextView commentTitleView;
	GridView imageGridView;
	ImageGridAdapter imageGridAdapter;
	ImageView favoriteIcon;
	/** the post menu (report, block), for others' posts */
	View moreView;
	PullToRefreshListView pullListView;
	View headerView;
	PostDetailCommentAdapter commentAdapter;
	List<PostComment> commentList = new ArrayList<PostComment>();
	/** the comment bar, hidden once the post turns out deleted */
	View deletedView;
	/**
	 * Once true, onClick answers every button with a toast, onEvent ignores comment taps and
	 * onDetailLoaded no longer focuses the input.
	 */
	boolean deleted;
	private String feedId;
	/**
	 * Read from the "from" extra and cleared the first time the input takes the focus, so later
	 * reloads leave the keyboard alone.
	 */
	private boolean from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		dialogContext = this;
		setHeaderTitle("帖子详情");
		showBackButton();
		// Every request below signs feedId into its URL, so it is read before initViews and
		// loadData run.
		feedId = getIntent().getStringExtra("feedId");
		from = getIntent().getBooleanExtra("from", false);
		initViews();
		// Registered before the first load so comment events reach onEvent; onDestroy undoes this.
		EventBus.getDefault().register(this);
		loadData(true);
	}

	void initViews() {
		contentLayout = findViewById(R.id.post_detail_content);
		pullListView = (PullToRefreshListView) findViewById(R.id.post_detail_list);
		deletedView = findViewById(R.id.post_detail_comment_bar);
		commentInput = (EditText) findViewById(R.id.post_detail_comment_input);
		findViewById(R.id.post_detail_send).setOnClickListener(this);
		commentInput.setOnKeyListener(new ClearDefaultTextKeyListener(this));
		commentInput.setOnClickListener(new CursorToEndClickListener(this));

		headerView = LayoutInflater.from(this).inflate(R.layout.post_detail_list_header_layout, null);
		avatarView = (ImageView) headerView.findViewById(R.id.post_detail_avatar);
		nicknameView = (TextView) headerView.findViewById(R.id.post_detail_nickname);
		timeView = (TextView) headerView.findViewById(R.id.post_detail_time);
		tagView = (TextView) headerView.findViewById(R.id.post_detail_tag);
		contentView = (TextView) headerView.findViewById(R.id.post_detail_text);
		imageGridView = (GridView) headerView.findViewById(R.id.post_detail_image_grid);
		favoriteIcon = (ImageView) headerView.findViewById(R.id.post_detail_favorite);
		diggCountView = (TextView) headerView.findViewById(R.id.post_detail_digg_count);
		commentNumView = (TextView) headerView.findViewById(R.id.post_detail_comment_num);
		commentTitleView = (TextView) headerView.findViewById(R.id.post_detail_comment_title);
		favoriteIcon.setOnClickListener(this);
		moreView = headerView.findViewById(R.id.post_detail_more);
		moreView.setOnClickListener(this);
		contentView.setOnLongClickListener(new PostDetailLongClickListener(this));

		// The header goes in once, before the adapter.
		pullListView.getRefreshableView().addHeaderView(headerView);
		// The adapter is given commentList, the same list loadMore counts to find its offset.
		commentAdapter = new PostDetailCommentAdapter(this, commentList);
		pullListView.setAdapter(commentAdapter);
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullListView.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * Loads the post and its first comments.
	 *
	 * @param isLoading 是否显示loading对话框
	 */
	public void loadData(boolean isLoading) {
		if (isLoading) {
			LoadingDialog.show(this);
		}
		// The offset is always "0" with 15 rows, so this reload restarts the comments from the
		// top.
		sendGetRequest(ApiUrls.signUrl(ApiUrls.feedDetailUrl, userId, feedId, "0", "15"),
				new DetailLoadCallback(this));
	}

	/** Next comments: the first row of commentList is the header placeholder. */
	public void loadMore() {
		// The offset is the row count less the placeholder row, floored at zero. For example, 16
		// rows give "15" and an empty list gives "0".
		String start = Math.max(commentList.size() - 1, 0) + "";
		sendGetRequest(ApiUrls.signUrl(ApiUrls.feedDetailUrl, userId, feedId, start, "15"),
				new RefreshDetailCallback(this));
	}

	/** A page came: the error page goes. */
	void resetLoadState() {
		hideContentLayout();
	}

	/**
	 * After each full load: the post menu is for others' posts; opened from a comment button, the
	 * input takes the focus once.
	 */
	void onDetailLoaded() {
		// With no entity the menu shows, as for another user's post; it hides only when the post's
		// uid equals userId.
		boolean own = entity != null && entity.getFeedDetail().getUid().equals(userId);
		moreView.setVisibility(own ? View.GONE : View.VISIBLE);
		if (from && !deleted) {
			// Cleared first, so the focus and soft keyboard come only on the first load that finds
			// the post not deleted.
			from = false;
			commentInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	void showRetry(View.OnClickListener retryListener) {
		showNetworkErrorView(retryListener);
	}

	HttpHandler<String> request(String url, RequestCallBack<String> callBack) {
		return sendGetRequest(url, callBack);
	}

	@Override
	public void onClick(View v) {
		// Every button needs the loaded post, because the favourite action, the comment target and
		// the menu all read entity.
		if (entity == null) {
			return;
		}
		if (deleted) {
			ToastUtils.show("帖子已被删除");
			return;
		}
		switch (v.getId()) {
		case R.id.post_detail_send:
			sendComment();
			break;
		case R.id.post_detail_favorite:
			// isDigg "0" adds ("1"), anything else removes ("2")
			String action = "0".equals(entity.getFeedDetail().getIsDigg()) ? "1" : "2";
			LoadingDialog.show(this);
			sendTrackedPostRequest(ApiUrls.signUrl(ApiUrls.collectFeedUrl, userId,
					entity.getFeedDetail().getFeedId(), action), new FavoriteCallback(this, action));
			break;
		case R.id.post_detail_more:
			showPostMenu();
			break;
		}
	}

	/** A comment, or a reply when the input still starts with the reply prefix. */
	void sendComment() {
		String text = commentInput.getText().toString();
		// A reply needs all three: if the user deletes or edits the prefix, the text goes as a
		// plain comment on the post. For example, with replyPrefix "回复name:", the text "回复name:ok"
		// sends "ok" as a reply to replyEvent's comment.
		boolean reply = replyPrefix != null && replyEvent != null && text.startsWith(replyPrefix);
		String content = reply ? text.substring(replyPrefix.length()) : text;
		// Checked on the text after the prefix, so a bare prefix or blanks are refused before any
		// request or loading dialog.
		if (content.trim().equals("")) {
			ToastUtils.show("请输入评论内容");
			return;
		}
		LoadingDialog.show(this);
		// entity is non-null here because onClick returns before calling this without it.
		PostDetailEntity.Post post = entity.getFeedDetail();
		if (reply) {
			sendGetRequest(ApiUrls.signUrl(ApiUrls.replyCommentFeedUrl, userId, post.getUid(), content,
					post.getFeedId(), replyEvent.getBeRepliedUid(), replyEvent.getCommentId()),
					new ReplyCallback(this));
		} else {
			sendGetRequest(ApiUrls.signUrl(ApiUrls.commentFeedUrl, userId, post.getUid(), content,
					post.getFeedId()), new CommentCallback(this));
		}
	}

	/** Report and block for another's post. */
	void showPostMenu() {
		Dialog dialog = showMenuDialog(R.layout.pt_community_dialog_action);
		dialog.findViewById(R.id.community_dialog_report).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.community_dialog_report_line).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.community_dialog_mask).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.community_dialog_mask_line).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.community_dialog_report).setOnClickListener(new ReportPostClickListener(this, dialog));
		dialog.findViewById(R.id.community_dialog_mask).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
		dialog.findViewById(R.id.community_dialog_cancel).setOnClickListener(new DismissClickListener(this, dialog));
	}

	/** A comment's avatar or text was tapped: reply, or delete one's own comment. */
	public void onEvent(final ReplyCommentEvent event) {
		if (deleted) {
			return;
		}
		Dialog dialog = showMenuDialog(R.layout.post_detail_comment_menu);
		final ReplyMenuClickListener replyListener = new ReplyMenuClickListener(this, event, dialog);
		dialog.findViewById(R.id.comment_menu_reply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before the reply listener runs, so the prefix it puts in the input and
				// the event sendComment checks belong to the same comment.
				replyEvent = event;
				replyListener.onClick(v);
			}
		});
		View delete = dialog.findViewById(R.id.comment_menu_delete);
		// The delete row shows only when the signed-in user's id equals the event's replied-to
		// uid; a null userId never matches.
		if (userId != null && userId.equals(event.getBeRepliedUid())) {
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new DeleteMenuClickListener(this, event, dialog));
		}
		dialog.findViewById(R.id.comment_menu_cancel).setOnClickListener(new DismissClickListener(this, dialog));
	}

	/** Shown centred at 84% of the screen width. */
	private Dialog showMenuDialog(int layout) {
		Dialog dialog = new Dialog(this, R.style.dialog_style);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The attributes are changed after show(). The width is 84% of the screen, so 1080 px
		// gives (int) 907.2 = 907.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		params.width = (int) (dm.widthPixels * 0.84);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(params);
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate; the check skips unregistering when the activity is
		// not on the bus.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Closes any loading dialog a pending request left open when the screen goes away.
		LoadingDialog.dismiss();
	}

	/**
	 * The post's pictures; a tap opens the viewer at that picture.
	 */
	public static class ImageGridAdapter extends BaseAdapter {
		final PostDetailActivity activity;

		public ImageGridAdapter(PostDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// Reads the post straight from the activity, so the grid must not lay out before
			// entity is set.
			return activity.entity.getFeedDetail().getUrlList().size();
		}

		@Override
		public Object getItem(int position) {
			return activity.entity.getFeedDetail().getUrlList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder holder;
			// A cell is inflated only when none is recycled; recycled views reuse the holder kept
			// in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.post_detail_image_grid_layout, null);
				holder = new ImageViewHolder(this);
				holder.imageView = (ImageView) convertView.findViewById(R.id.post_detail_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}
			ImageLoader2.load(activity, holder.imageView, activity.entity.getFeedDetail().getUrlList().get(position).getUrl(),
					R.drawable.icon_default_img, R.drawable.icon_default_img);
			// A new listener on each bind, so a recycled cell opens the viewer at its current
			// position.
			holder.imageView.setOnClickListener(new ImageClickListener(this, position));
			return convertView;
		}
	}
}
