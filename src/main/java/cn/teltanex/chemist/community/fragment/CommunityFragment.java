/*
 * Hosts the community screen: a tab strip over a ViewPager with one page per community tag, plus a
 * write button and a filter popup. Once the activity is created it binds the views, then requests
 * the tag list and the red-dot state; CommunityTagCallback stores the tags and calls setupPages,
 * and RedDotCallback fills redFeed and redComment. The package-private fields are shared with the
 * listener and callback classes in this package. Those classes read context and popupWindow, and
 * they write currentPage, communityTag and the red-dot flags. EventBus refresh events rebuild the
 * pages while the fragment is registered, from onResume until onDestroy.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.activity.WritePostActivity;
import cn.teltanex.chemist.community.adapter.CommunityPageAdapter;
import cn.teltanex.chemist.message.common.ActionPopupWindow;
import cn.teltanex.chemist.message.entity.CommunityTag;
import cn.teltanex.chemist.message.entity.MyEvent;
import cn.teltanex.chemist.message.entity.PostListRefreshEvent;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.PagerSlidingTabStrip;

import com.lidroid.xutils.http.HttpHandler;

import de.greenrobot.event.EventBus;

public class CommunityFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private ViewPager viewPager;
	private CommunityPageAdapter pageAdapter;
	private PagerSlidingTabStrip tabStrip;
	private DisplayMetrics metrics;

	private ImageView rightIcon;
	private View filterLayout;
	private View popupAnchor;
	private TextView filterText;
	TextView redDot;
	/**
	 * Created on the first filter click and reused after that; each of its item listeners
	 * dismisses it after acting.
	 */
	ActionPopupWindow popupWindow;
	ImageView writeButton;
	private HttpHandler<String> tagRequest;

	
	/**
	 * Red-dot flags from the server; the code treats "1" as set and "0" as cleared, and both stay
	 * empty until RedDotCallback succeeds.
	 */
	String redFeed = "";
	String redComment = "";
	
	/**
	 * Index of the page on screen, kept in step by setupPages and CommunityPageListener so that a
	 * -3 event can rebuild the pages at the same index.
	 */
	int currentPage = 0;
	
	/**
	 * Null until the tag request succeeds; both the write button and the -2 event branch read it.
	 */
	CommunityTag communityTag;

	public CommunityFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pt_community_fragment_layout, null);
		// context is assigned here, so the listeners that use fragment.context depend on the view
		// having been created.
		context = getActivity();
		return rootView;
	}

	Context context;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews has to run before loadData because the callbacks write to the views it looks
		// up.
		initViews();
		loadData();
		
	}

	public void initViews() {
		setHeaderTitle("微社区");
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		writeButton = (ImageView) rootView.findViewById(R.id.image_menu);
		writeButton.setImageDrawable(getResources().getDrawable(R.drawable.community_add_icon));
		rightIcon = (ImageView) rootView.findViewById(R.id.community_filter_icon);
		filterLayout = rootView.findViewById(R.id.community_filter_container);
		filterText = (TextView) rootView.findViewById(R.id.community_filter_text);
		redDot = (TextView) rootView.findViewById(R.id.community_red_dot);
		popupAnchor = rootView.findViewById(R.id.community_popup_anchor);
		rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.community_filter_icon));
		rightIcon.setVisibility(View.VISIBLE);
		
		writeButton.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		filterText.setOnClickListener(this);
		
		tabStrip.setOnPageChangeListener(new CommunityPageListener(this));
		
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = null;
		Intent intent = null;
		switch (view.getId()) {
		case R.id.community_filter_text:
		case R.id.community_filter_container:
			showFilterPopup();
			break;
		case R.id.image_menu:
			// Until the tag list has arrived there is nothing to post under, so a toast is shown
			// instead of opening the editor.
			if(communityTag!=null){
				intent = new Intent(context,WritePostActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("comTag", communityTag);
				intent.putExtras(bundle);
				startActivity(intent);
			}else	{
				ToastUtils.show("暂无标签");
			}
			break;
		default:
			break;
		}
	}

	
	private void showFilterPopup(){
		// Item indices 1 to 7 are wired only once; later opens just refresh the badges with the
		// current red-dot flags, which may have changed since the popup was built.
		if(popupWindow==null){
			popupWindow = new ActionPopupWindow(context,popupAnchor,redFeed,redComment);
			popupWindow.setItemClickListener(new ActiveFilterListener(this), 1);
			popupWindow.setItemClickListener(new EssenceFilterListener(this), 2);
			popupWindow.setItemClickListener(new MyPostsClickListener(this), 3);
			popupWindow.setItemClickListener(new MyCommentsClickListener(this), 4);
			popupWindow.setItemClickListener(new MyFavoritesClickListener(this), 5);
			popupWindow.setItemClickListener(new ShieldClickListener(this), 6);
			popupWindow.setItemClickListener(new DismissPopupListener(this), 7);
		}else{
			popupWindow.setBadgeVisibility(redFeed,redComment);
		}
		popupWindow.show();
		
	}
	
	public void loadData() {
		loadTags();
		loadRedDot();
	}
	
	public void loadRedDot(){
		// The red-dot request is signed with userId, and RedDotCallback ignores its failure.
		sendGetRequest(ApiUrls.signUrl(ApiUrls.redDotUrl, userId), new RedDotCallback(this));
	}
	
	private void loadTags() {
		requestTags();
	}

	private void requestTags() {
		showLoading();
		// The handle is kept so that onDestroy can cancel a tag request still in flight.
		tagRequest = sendGetRequest(ApiUrls.signUrl(ApiUrls.tagListUrl),new CommunityTagCallback(this));
	}

	/**
	 * Builds a new adapter on every call, so each refresh event replaces all pages; the tab strip
	 * is bound only after the pager has its adapter and current item.
	 */
	void setupPages(int defaultPage) {
		metrics = getResources().getDisplayMetrics();
		pageAdapter = new CommunityPageAdapter(getChildFragmentManager(),
				communityTag);
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(defaultPage);
		currentPage = defaultPage;
		tabStrip.setViewPager(viewPager);
		styleTabs();
		tabStrip.setFadeEnabled(true);
	}

	private void styleTabs() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		// applyDimension converts dp and sp to pixels for the screen density, and the int cast
		// truncates: at density 2.0 the 1 dp indicator becomes 2 px and the 14 sp text 28 px,
		// while 0 dp stays 0.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, metrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, metrics));
		tabStrip.setIndicatorColorResource(R.color.color_0198ff);
		tabStrip.setSelectedTextColorResource(R.color.color_0198ff);
		tabStrip.setTextColorResource(R.color.color_27323f);
		tabStrip.setTabBackground(0);
		tabStrip.setTabPaddingLeftRight(16);
	}
	
	/**
	 * Event positions carry special meanings: -1 rebuilds at the first page, -2 jumps to the page
	 * whose tag id matches the event's, -3 rebuilds at the current page, and any other value is
	 * used directly as the page index.
	 */
	public void onEvent(MyEvent event){
		if(event instanceof PostListRefreshEvent){
			if(((PostListRefreshEvent) event).getPosition()==-1){
				setupPages(0);
			}else if(((PostListRefreshEvent) event).getPosition()==-2){
				int tag = 0;
				// Linear search by tag id. For tags ["全部", A, B] and an event naming B, the loop
				// breaks with tag 2, and if page 0 was showing, the pages are rebuilt at 2.
				for(tag = 0; tag< communityTag.getTagList().size(); tag++){
					if(communityTag.getTagList().get(tag).getTagId().equals(((PostListRefreshEvent) event).getTagId())){
						break;
					}
				}
				// no matching tag falls back to the first page
				if(tag >= communityTag.getTagList().size()){
					tag = 0;
				}
				// When the matching page is already current nothing is rebuilt, but the adapter is
				// still notified below.
				if(currentPage != tag){
					setupPages(tag);
				}
			}else if(((PostListRefreshEvent) event).getPosition()==-3){
				setupPages(currentPage);
			}else{
			setupPages(((PostListRefreshEvent) event).getPosition());
			}
			pageAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The isRegistered check avoids a second registration, since onResume runs again after
		// every pause; nothing unregisters in onPause, so events still arrive while the fragment
		// is paused.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		// tagRequest is still null if the fragment is destroyed before requestTags has run.
		if(tagRequest!=null){
			tagRequest.cancel();
		}
	}
}
