/*
 * Shows an employee's profile page and lets the user follow the employee or report them. onCreate
 * takes the employee id and the from-store flag from the intent. initViews looks up the views, and
 * loadEmployeeDetail sends a signed GET whose callback receives the activity. bindData fills the
 * page from the employee field and then calls setupInquiry and setupComments. The employee, tags,
 * favorite and userId fields are shared by these methods, the listener classes and the tag
 * adapter, so employee must be set before bindData runs. A user who is not logged in is sent to
 * LoginActivity under request 1214, and onActivityResult resumes the follow from there.
 */
package cn.teltanex.chemist.message.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.message.adapter.DetailCommentAdapter;
import cn.teltanex.chemist.message.adapter.InquiryAdapter;
import cn.teltanex.chemist.message.common.MyScrollView;
import cn.teltanex.chemist.message.entity.EmployeeTag;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.GridViewForScrollView;
import cn.teltanex.chemist.pubblico.view.IconMenuPopup;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

//详细药师信息页面
public class EmployeeDetailActivity extends BaseActivity {

	Context context;

	private ImageView avatarIcon;
	private TextView headerText;
	private View infoLayout, followLayout;
	private LinearLayout licenseLayout;
	ImageView moreButton;
	private ImageView avatarImage, shareButton, levelIcon, verifiedIcon;
	private MyScrollView scrollView;
	private ImageView userTypeIcon, sourceIcon;
	private TextView nameText, rankLabelText, descriptionText, storeNameText, skillText, certificateText,
			professionScoreText, attitudeScoreText, responseScoreText, goodRankText, serviceNumText,levelNameText;
	TextView fansNumText;
	TextView followText;
	private TextView sectionFirstText;
	private TextView sectionSecondText;
	private TextView sectionThirdText;
	IconMenuPopup sharePopup;
	/**
	 * Set from employee.isFav in bindData. toggleFollow uses it to choose between the unfollow and
	 * follow requests.
	 */
	Boolean favorite = false;
	private int[] shareIcons = { R.drawable.more_share, R.drawable.more_report };
	private Button askButton;
	private String[] shareLabels = { "分享", "举报" };
	private int[] shareOnlyIcons = { R.drawable.more_share };
	private String[] shareOnlyLabels = { "分享" };
	private long refreshIntervalMs = 5000;
	private long lastRefreshTime = 0;
	int titleAlpha = 0;
	int loadState;
	int scrollOffset = 0;
	View consultLayout;
	private View storeLayout, skillLayout;
	ImageView followIcon, storeIcon;
	private ImageView storeArrowIcon;
	ProgressBar progressBar;
	StoreEmployeeList employee;
	private RatingBar professionRating, attitudeRating, responseRating;
	private ScoreView scoreView;
	private GridViewForScrollView tagGridView;
	private EmployeeTagAdapter tagAdapter;
	private View tagLayout, levelLayout;
	/**
	 * Starts empty. EmployeeTagAdapter reads this field directly on every call, not a copy of it.
	 */
	List<EmployeeTag> tags = new ArrayList<EmployeeTag>();
	String employeeId;
	/**
	 * The value "1" makes the store row unclickable and hides its arrow in bindData.
	 */
	private String fromStore;// 从药店里过来

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.employee_detail_activity);
		fromStore = getIntent().getStringExtra("isFromStore");
		employeeId = getIntent().getStringExtra("id");

		initViews();
		loadEmployeeDetail();
	}

	private void initViews() {
		moreButton = (ImageView) findViewById(R.id.more_btn);
		// 8 is View.GONE. bindData makes the button visible, so the share/report menu is reachable
		// only after a profile has been bound.
		moreButton.setVisibility(8);
		moreButton.setOnClickListener(new EmployeeDetailRefreshClickListener(this));
		avatarIcon = (ImageView) findViewById(R.id.avatar_icon);
		sourceIcon = (ImageView) findViewById(R.id.source_icon);
		nameText = (TextView) findViewById(R.id.name_text);
		userTypeIcon = (ImageView) findViewById(R.id.type_icon);
		rankLabelText = (TextView) findViewById(R.id.rank_label_text);

		infoLayout = findViewById(R.id.chemist_info_layout);
		followLayout = findViewById(R.id.follow_layout);
		followIcon = (ImageView) findViewById(R.id.follow_icon);
		followText = (TextView) findViewById(R.id.follow_text);

		descriptionText = (TextView) findViewById(R.id.motto);

		storeNameText = (TextView) findViewById(R.id.store_name);

		skillText = (TextView) findViewById(R.id.skill);
		storeArrowIcon = (ImageView) findViewById(R.id.arrow_icon);
		askButton = (Button) findViewById(R.id.ask_btn);

		storeLayout = findViewById(R.id.store_layout);
		skillLayout = findViewById(R.id.skill_layout);

		headerText = (TextView) findViewById(R.id.top_name_text);
		avatarImage = (ImageView) findViewById(R.id.up_avat);
		scoreView = (ScoreView) findViewById(R.id.score_view);
		verifiedIcon = (ImageView) findViewById(R.id.icon_renzheng);

		sectionFirstText = (TextView) findViewById(R.id.section_first_text);
		sectionSecondText = (TextView) findViewById(R.id.section_second_text);
		sectionThirdText = (TextView) findViewById(R.id.section_third_text);


		goodRankText = (TextView) findViewById(R.id.answer_good_rank);
		serviceNumText = (TextView) findViewById(R.id.answer_num);
		fansNumText = (TextView) findViewById(R.id.fans_num);

		licenseLayout = (LinearLayout) findViewById(R.id.license_layout);

		scrollView = (MyScrollView) findViewById(R.id.my_scroll_view);
		shareButton = (ImageView) findViewById(R.id.back_to_share);
		consultLayout = findViewById(R.id.consult_layout);
		storeIcon = (ImageView) findViewById(R.id.store_icon);

		certificateText = (TextView) findViewById(R.id.certificate_text);

		progressBar = (ProgressBar) findViewById(R.id.progress_layout);
		shareButton.setOnClickListener(new EmployeeDetailFinishListener(this));
		certificateText.setOnClickListener(new LicenseImageClickListener(this));
		consultLayout.setOnClickListener(new HideLicenseClickListener(this));
		professionRating = (RatingBar) findViewById(R.id.profession_rating);
		attitudeRating = (RatingBar) findViewById(R.id.attitude_rating);
		responseRating = (RatingBar) findViewById(R.id.response_rating);

		professionScoreText = (TextView) findViewById(R.id.profession_score);
		attitudeScoreText = (TextView) findViewById(R.id.attitude_score);
		responseScoreText = (TextView) findViewById(R.id.response_score);
		tagGridView = (GridViewForScrollView) findViewById(R.id.tag_grid);
		tagLayout = findViewById(R.id.eva_layout);

		levelIcon = (ImageView) findViewById(R.id.userLvImg);
		levelLayout = findViewById(R.id.levelLayout);
		levelNameText = (TextView) findViewById(R.id.text_lv);
	}

	final void loadEmployeeDetail() {
		String url = ApiUrls.signUrl(ApiUrls.employeeInfoUrl, employeeId, userId);
		LogUtils.e("=========" + url);
		showContentLayout();
		// The scroll offset is reset and the title alpha set to 255 (fully opaque) before the
		// request, so the header starts from a known state for each load.
		scrollOffset = 0;
		titleAlpha = 255;
		sendGetRequest(url, new EmployeeInfoLoadCallback(this));
	}

	private void setupInquiry() {
		View questionLayout = findViewById(R.id.question_layout);
		View allQuestionBtn = findViewById(R.id.all_question_btn);

		ListView questionListView = (ListView) findViewById(R.id.info_list);
		View questionView = findViewById(R.id.question);
		// One or two inquiries are all shown. More than two shows only entries 0 and 1 and reveals
		// the "all" button; for example, 5 inquiries show the first two. An empty list leaves both
		// views as the layout defines them.
		if (employee.getInqueryList().size() > 0 && employee.getInqueryList().size() <= 2) {
			questionListView.setAdapter(new InquiryAdapter(context, employee.getInqueryList()));
			questionLayout.setVisibility(View.VISIBLE);

		} else if (employee.getInqueryList().size() > 2) {
			List list = new ArrayList();
			list.add(employee.getInqueryList().get(0));
			list.add(employee.getInqueryList().get(1));
			questionListView.setAdapter(new InquiryAdapter(context, list));
			questionLayout.setVisibility(View.VISIBLE);
			allQuestionBtn.setVisibility(View.VISIBLE);
		}
		// The listener is attached even when the "all" button stays hidden.
		allQuestionBtn.setOnClickListener(new InquiryListClickListener(this));

	}

	private void setupComments() {
		View evaluate_layout = findViewById(R.id.evaluate_layout);
		View view_eva = findViewById(R.id.view_eva);
		view_eva.setOnClickListener(new AllCommentsClickListener(this));
		TextView comment_num_text = (TextView) findViewById(R.id.comment_num);
		TextView good_rate_text = (TextView) findViewById(R.id.good_rate);
		ListView commentListView = (ListView) findViewById(R.id.comment_list);
		// An empty commentNum leaves the comment section as inflated, and "0" hides it. Any other
		// value shows the good rate, the formatted count followed by 人点评, and the comment list.
		if (!TextUtils.isEmpty(employee.commentNum)) {
			if (employee.commentNum.equals("0")) {
				evaluate_layout.setVisibility(View.GONE);
			} else {
				evaluate_layout.setVisibility(View.VISIBLE);
				good_rate_text.setText(employee.goodRank);
				comment_num_text.setText(DialogUtil.formatCount(employee.commentNum)+"人点评");
				commentListView.setAdapter(new DetailCommentAdapter(context, employee.commentList, true));
				commentListView.setOnItemClickListener(new CommentItemClickListener(this, employeeId));
			}
		}
	}

	/**
	 * Only the first block checks employee for null. The code after it reads employee, its tag
	 * list, star rank and star-chemist info directly, so all of these must be non-null when this
	 * runs.
	 */
	final void bindData() {
		moreButton.setVisibility(View.VISIBLE);
		if (employee != null) {
			if (StringUtils.isNotBlank(employee.chemistLicense)) {
				certificateText.setVisibility(View.VISIBLE);
			} else {
				certificateText.setVisibility(View.INVISIBLE);
			}
			// The type icon ends up hidden whatever userType holds.
			if ("2".equals(employee.userType)) {
				userTypeIcon.setVisibility(View.GONE);
			} else if ("1".equals(employee.userType)) {
				userTypeIcon.setVisibility(View.GONE);
			} else if ("0".equals(employee.userType)) {
				userTypeIcon.setVisibility(View.GONE);
			} else {
				userTypeIcon.setVisibility(View.GONE);
			}

			nameText.setText(employee.userName);
			ImageLoader2.loadImage(context, avatarIcon, employee.avatar);

			// The source icon is shown only when source is exactly "3". Null or any other value
			// hides it.
			if (employee.source != null && employee.source.equals("3")) {
				sourceIcon.setVisibility(View.VISIBLE);
			} else {
				sourceIcon.setVisibility(View.GONE);
			}
			if (!StringUtils.isNullOrEmpty(employee.sectionsList)) {
				// The string is split on the Chinese enumeration comma, and the cases fall
				// through. Length 3 sets the third, second and first texts. Length 2 sets only the
				// second and first; for example, "内科、儿科" puts "儿科" second and "内科" first. More
				// than 3 parts match default and set none. Any text not reached keeps its previous
				// state.
				String[] sectionList = employee.sectionsList.split("、");
				LogUtils.e("sectionList.length===============" + sectionList.length);
				switch (sectionList.length) {
					default:
						break;
					case 3:
						if (StringUtils.isNullOrEmpty(sectionList[2])) {
							sectionThirdText.setVisibility(View.GONE);
						} else {
							sectionThirdText.setVisibility(View.VISIBLE);
							sectionThirdText.setText(sectionList[2]);
						}
					case 2:
						if (sectionList.length >= 2 && !(StringUtils.isNullOrEmpty(sectionList[1]))) {
							sectionSecondText.setVisibility(View.VISIBLE);
							sectionSecondText.setText(sectionList[1]);
						} else {
							sectionSecondText.setVisibility(View.GONE);
						}
					case 1:
						if (StringUtils.isNullOrEmpty(sectionList[0])) {
							sectionFirstText.setVisibility(View.GONE);
						} else {
							sectionFirstText.setVisibility(View.VISIBLE);
							sectionFirstText.setText(sectionList[0]);
						}
					case 0:
						break;
				}
			}
			// An empty good rate is shown as 100%.
			if (StringUtils.isNullOrEmpty(employee.goodRank)) {
				goodRankText.setText("100%");
			} else {
				goodRankText.setText(employee.goodRank);
			}
			String serviceNum = employee.serviceNum;
			// Counts shorter than six characters are shown as given. Longer ones drop the last
			// four digits and add 万+ (ten thousands). For example, "12345" stays "12345" and
			// "123456" becomes "12万+".
			if (StringUtils.isNullOrEmpty(serviceNum)) {
				serviceNumText.setText("——");
			} else if (serviceNum.length() < 6) {
				serviceNumText.setText(serviceNum);
			} else {
				serviceNum = serviceNum.substring(0, serviceNum.length() - 4) + "万+";
				serviceNumText.setText(serviceNum);
			}

			// Fan counts use the same rule as service counts. For example, "2500000" becomes
			// "250万+".
			String fansNum = employee.fansNum;
			if (StringUtils.isNullOrEmpty(fansNum)) {
				fansNumText.setText("——");
			} else if (fansNum.length() < 6) {
				fansNumText.setText(fansNum);
			} else {
				fansNum = fansNum.substring(0, fansNum.length() - 4) + "万+";
				fansNumText.setText(fansNum);
			}

			if (TextUtils.isEmpty(employee.storeName)) {
				storeLayout.setVisibility(View.GONE);
			} else {
				storeLayout.setVisibility(View.VISIBLE);
				storeNameText.setText(employee.storeName);
			}

			if (StringUtils.isNullOrEmpty(employee.skill)) {
				skillLayout.setVisibility(View.GONE);
			} else {
				skillLayout.setVisibility(View.VISIBLE);
				skillText.setText(employee.skill);
			}

			if (StringUtils.isNullOrEmpty(employee.chemistLicense)) {
				licenseLayout.setVisibility(View.GONE);
			} else {
				licenseLayout.setVisibility(View.VISIBLE);
			}

			// The whole info block is hidden only when store name, skill and license are all
			// empty. Otherwise it stays visible for whichever rows are left.
			if (TextUtils.isEmpty(employee.storeName) && StringUtils.isNullOrEmpty(employee.skill)
					&& StringUtils.isNullOrEmpty(employee.chemistLicense)) {
				infoLayout.setVisibility(View.GONE);
			} else {
				infoLayout.setVisibility(View.VISIBLE);
			}


			if ("1".equals(employee.isFav)) {
				favorite = true;
				followIcon.setImageResource(R.drawable.top_sc);
				followText.setText("已关注");
			} else {
				favorite = false;
				followIcon.setImageResource(R.drawable.top_sc_hui);
				followText.setText("关注");
			}
			storeLayout.setOnClickListener(new NoOpClickListener(this));
			// With fromStore "1" the store row is made unclickable after its listener is attached,
			// so tapping it does nothing. The arrow is hidden to match.
			if ("1".equals(fromStore)) {
				storeLayout.setClickable(false);
				storeArrowIcon.setVisibility(View.GONE);
			} else {
				storeLayout.setClickable(true);
				storeArrowIcon.setVisibility(View.VISIBLE);
			}
			askButton.setOnClickListener(new EmployeeDetailNoOpClickListener(this));
			followLayout.setOnClickListener(new EmployeeDetailFollowClickListener(this));

		}

		// tags is assigned before the tag adapter is created, because the adapter reads
		// activity.tags on every count and bind.
		tags = employee.getTagList();
		setupInquiry();
		setupComments();

		// Star values arrive as strings and are halved to give the rating. For example, "9.0"
		// gives 4.5 stars, and a blank value falls back to "0". Text that is not a number makes
		// Float.parseFloat throw NumberFormatException.
		professionRating.setRating(
				Float.parseFloat((StringUtils.isNotBlank(employee.getStarRank().getProfession_star()) ? employee.getStarRank().getProfession_star() : "0"))
						/ 2);
		attitudeRating.setRating(
				Float.parseFloat(StringUtils.isNotBlank(employee.getStarRank().getAttitude_star()) ? employee.getStarRank().getAttitude_star() : "0")
						/ 2);
		responseRating.setRating(Float.parseFloat(
				StringUtils.isNotBlank(employee.getStarRank().getResponseSpeed_star()) ? employee.getStarRank().getResponseSpeed_star() : "0") / 2);
		// Exactly "10.0" is shown as "10". Any other non-blank value, such as "9.5", is shown as
		// received, and a blank value shows "0.0".
		if ("10.0".equals(employee.getStarRank().getProfession_star())) {
			professionScoreText.setText("10");
		} else {
			professionScoreText
					.setText(StringUtils.isNotBlank(employee.getStarRank().getProfession_star()) ? employee.getStarRank().getProfession_star() : "0.0");
		}
		if ("10.0".equals(employee.getStarRank().getAttitude_star())) {
			attitudeScoreText.setText("10");
		} else {
			attitudeScoreText.setText(StringUtils.isNotBlank(employee.getStarRank().getAttitude_star()) ? employee.getStarRank().getAttitude_star() : "0.0");
		}
		if ("10.0".equals(employee.getStarRank().getResponseSpeed_star())) {
			responseScoreText.setText("10");
		} else {
			responseScoreText.setText(
					StringUtils.isNotBlank(employee.getStarRank().getResponseSpeed_star()) ? employee.getStarRank().getResponseSpeed_star() : "0.0");
		}

		tagAdapter = new EmployeeTagAdapter(this);
		tagGridView.setAdapter(tagAdapter);
		// An empty tag list hides both the tag area and the grid. The item click listener is
		// attached only when tags exist.
		if (tags.size() < 1) {
			tagLayout.setVisibility(View.GONE);
			tagGridView.setVisibility(View.GONE);
		} else {
			tagLayout.setVisibility(View.VISIBLE);
			tagGridView.setVisibility(View.VISIBLE);
			tagGridView.setOnItemClickListener(new EmployeeCommentItemClickListener(this, employeeId));
		}
		// Level types "1" to "5" each pick their matching badge, and any other value hides the
		// level row. A switch on a String throws NullPointerException when the value is null. The
		// level name text is set in every case.
		switch (employee.getIsStarChemist().getLevel_type()) {
		case "1":
			levelLayout.setVisibility(View.VISIBLE);
			levelIcon.setImageResource(R.drawable.level_1);
			break;
		case "2":
			levelLayout.setVisibility(View.VISIBLE);
			levelIcon.setImageResource(R.drawable.level_2);
			break;
		case "3":
			levelLayout.setVisibility(View.VISIBLE);
			levelIcon.setImageResource(R.drawable.level_3);
			break;
		case "4":
			levelLayout.setVisibility(View.VISIBLE);
			levelIcon.setImageResource(R.drawable.level_4);
			break;
		case "5":
			levelLayout.setVisibility(View.VISIBLE);
			levelIcon.setImageResource(R.drawable.level_5);
			break;
		default:
			levelLayout.setVisibility(View.GONE);
			break;
		}
		levelNameText.setText(employee.getIsStarChemist().getLevel_name());
	}

	final void showShareDialog() {
		// The first call builds the popup and attaches its listener; every call shows it. Reporting
		// is offered unless the page is the user's own.
		if (sharePopup == null) {
			// The page counts as the user's own when employeeId equals userId, and then the menu
			// offers only sharing. The choice is fixed when the popup is first built.
			boolean own = employeeId != null && employeeId.equals(userId);
			sharePopup = new IconMenuPopup(context, moreButton, own ? shareOnlyIcons : shareIcons, own ? shareOnlyLabels : shareLabels);
			sharePopup.setOnItemClickListener(new EmployeeDetailMoreItemClickListener(this));
		}
		sharePopup.show();
	}

	void reportEmployee(int type) {
		LoadingDialog.show(context, false);
		String typeString = Integer.toString(type);
		// The report reason index is sent as its decimal string, along with the employee and user
		// ids.
		String url = ApiUrls.signUrl(ApiUrls.reportEmployeeUrl, employeeId, userId, typeString);
		LogUtils.e("=========" + url);
		sendGetRequest(url, new EmployeeReportCallBack(this));
	}

	final void toggleFollow() {
		// A user who is not logged in is sent to login under request 1214, and onActivityResult
		// picks the flow up again. A user trying to follow their own page gets a toast and no
		// request is sent.
		if (!hasUserId()) {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivityForResult(intent, 1214);
		} else {
			if (employeeId.equals(userId)) {
				ToastUtils.show("亲，不能关注自己哦~");
			} else {
				LoadingDialog.show(this);
				String url;
				// favorite chooses the request: unfollow when already following, follow otherwise.
				// Each request has its own callback.
				if (favorite) {
					url = ApiUrls.signUrl(ApiUrls.cancelFocusEmployeeUrl, employeeId, userId);
					sendGetRequest(url, new EmployeeUnfollowCallBack(this));
				} else {
					url = ApiUrls.signUrl(ApiUrls.focusEmployeeUrl, employeeId, userId);
					LogUtils.w("关注url" + url);
					sendGetRequest(url, new EmployeeDetailFollowCallback(this));
				}

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful login userId is reloaded. If the page turns out to be the user's own,
		// the follow control is hidden; otherwise toggleFollow runs again with the new id.
		if (requestCode == 1214) {
			if (resultCode == RESULT_OK) {
				loadUserId();
				if (userId.equals(employeeId)) {
					ToastUtils.show("自己不能关注自己");
					followLayout.setVisibility(View.GONE);
				} else {
					toggleFollow();
				}
			}
		}
		// A successful result for request 68 reloads userId. The reason picker appears only when
		// the page is not the user's own, and the five reasons are listed in a fixed order for
		// EmployeeDetailOptionsListener.
		if (requestCode == 68) {
			if (resultCode == RESULT_OK) {
				loadUserId();
				if (userId.equals(employeeId)) {
					ToastUtils.show("自己不能举报自己");
				} else {
					String[] reportTypes = { "骚扰信息", "垃圾广告", "恶意欺诈", "态度恶劣", "个人资料不当" };
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setItems(reportTypes, new EmployeeDetailOptionsListener(this));
					builder.create().show();
				}

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}

	public static class EmployeeTagAdapter extends BaseAdapter {
	
		final EmployeeDetailActivity activity;

		public EmployeeTagAdapter(EmployeeDetailActivity employeeDetailActivity) {
			this.activity = employeeDetailActivity;
		}

		@Override
		public int getCount() {
			return activity.tags.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EmployeeTagViewHolder numViewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_employee_tag_grid, null);
			
				numViewHolder = new EmployeeTagViewHolder(this);
				numViewHolder.nameView = (TextView) convertView.findViewById(R.id.name_text);
				convertView.setTag(numViewHolder);
			} else {
				numViewHolder = (EmployeeTagViewHolder) convertView.getTag();
			}
			// select_count is parsed as a float. Values of 100 or more show (99+), so "150" shows
			// (99+) while "99" shows (99). Non-numeric text throws NumberFormatException.
			if (Float.parseFloat(activity.tags.get(position).getSelect_count()) >= 100) {
				numViewHolder.nameView.setText(activity.tags.get(position).getTagName() + "(99+)");
			} else {
				numViewHolder.nameView.setText(activity.tags.get(position).getTagName() + "(" + activity.tags.get(position).getSelect_count() + ")");
			}

			// The background and text color are set on every bind, so recycled cells always have
			// the same look.
			numViewHolder.nameView.setBackgroundResource(R.drawable.detail_tag_back);
			numViewHolder.nameView.setTextColor(Color.parseColor("#ff9900"));
			return convertView;
		}

	}
}
