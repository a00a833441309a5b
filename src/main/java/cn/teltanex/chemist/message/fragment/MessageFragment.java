/*
 * Shows the consultation chat list and the employee's online/offline switch. onActivityCreated
 * binds the views, sets the status label from the stored online flag, attaches listeners that each
 * receive this fragment, and requests the top messages. Each onResume rebuilds the list from
 * MessageStore for userId, adding drafts and last messages. The result then decides whether the
 * list or the action area is shown. toggleOnlineStatus asks for the opposite of the stored status.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.ChatListAdapter;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.GetNotificationEntity;
import cn.teltanex.chemist.message.entity.IDraft;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**消息*/
public class MessageFragment extends BaseFragment implements AdapterView.OnItemLongClickListener {

	/**主view部件*/
	private View rootView;
	Context context;
	private PullToRefreshListView messageListView;
	private ChatListAdapter messageAdapter;
	/**
	 * Refilled in place with clear and addAll and never reassigned, so the adapter and this
	 * fragment share the same list.
	 */
	List<IUser> userList = new ArrayList<IUser>();
	private Button actionButton = null;
	private LinearLayout actionLayout = null;
	TextView consultTab;
	private TextView tabTwo,tabThree,tabFour;
	TextView onlineStatusText;	/**接受咨询中/暂停咨询*/
	private View closeView;
	/**
	 * Only the exact string "1" counts as online; any other value, including null or blank, is
	 * treated as offline.
	 */
	String onlineStatus; 		/**1=上线，2＝下线*/
	View emptyView;
	private View hiddenView;
	private ImageView avatarImage;
	View onlineToggleView;
	
	GetNotificationEntity notificationEntity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_message, null);
		context = getActivity();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ToastUtils.init(getActivity());
		setTitle("咨询");
		onlineStatus = PreferenceUtil.getString("pref_employee_on_line");
		messageListView = (PullToRefreshListView) rootView.findViewById(R.id.message_list_view);
		actionButton = (Button) rootView.findViewById(R.id.btn_action);
		actionLayout = (LinearLayout)rootView.findViewById(R.id.action_container);
		consultTab = (TextView)rootView.findViewById(R.id.consult_tab);
		tabTwo = (TextView)rootView.findViewById(R.id.tab_two);
		tabThree = (TextView)rootView.findViewById(R.id.tab_three);
		tabFour = (TextView)rootView.findViewById(R.id.tab_four);
		onlineStatusText = (TextView)rootView.findViewById(R.id.online_status_text);
		closeView = rootView.findViewById(R.id.close_view);
		emptyView = rootView.findViewById(R.id.empty_view);
		hiddenView = rootView.findViewById(R.id.hidden_view);
		onlineToggleView = rootView.findViewById(R.id.online_toggle_container);
		avatarImage = (ImageView)rootView.findViewById(R.id.avatar_image);
		hiddenView.setVisibility(View.GONE);
		avatarImage.setVisibility(View.GONE);
		// Pull gestures are disabled; the rows are updated through refreshMessageList.
		messageListView.setMode(Mode.DISABLED);
		avatarImage.setOnClickListener(new OperationIndexClickListener(this));
		if(RedPointManager.getInstance().isActionMarked()){
			onlineToggleView.setVisibility(View.VISIBLE);
		} else {
			onlineToggleView.setVisibility(View.GONE);
		}
		if(StringUtils.isNotBlank(onlineStatus) && "1".equals(onlineStatus)){
			onlineStatusText.setText("接受咨询中");
			onlineStatusText.setTextColor(getResources().getColor(R.color.green));
			Drawable drawable= getResources().getDrawable(R.drawable.ic_consult_on_line);
			// setCompoundDrawables needs drawables whose bounds are already set, so the bounds are
			// set to the icon's minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
			drawable.getMinimumHeight());
			onlineStatusText.setCompoundDrawables(null, drawable, null, null);
		} else {
			onlineStatusText.setText("暂停咨询");
			onlineStatusText.setTextColor(getResources().getColor(R.color.actionbar_text));
			Drawable drawable= getResources().getDrawable(R.drawable.ic_consult_off_line);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
			drawable.getMinimumHeight());
			onlineStatusText.setCompoundDrawables(null, drawable, null, null);
		}
		tabTwo.setOnClickListener(new EmployeeListClickListener(this));
		tabThree.setOnClickListener(new DrugClassifyClickListener(this));
		tabFour.setOnClickListener(new DiseaseEncyclopediaClickListener(this));
		onlineStatusText.setOnClickListener(new MessageActionClickListener(this));
		actionButton.setOnClickListener(new SalesClerkFansClickListener(this));
		closeView.setOnClickListener(new HideViewClickListener(this));
		// The adapter is attached over the still-empty userList; the rows appear after the first
		// refreshMessageList.
		messageAdapter = new ChatListAdapter(context, userList);
		messageListView.setAdapter(messageAdapter);
		messageListView.getRefreshableView().setOnItemClickListener(new MessageItemClickListener(this));
		messageListView.getRefreshableView().setOnItemLongClickListener(this);
		requestMessages();
	}

	private void requestMessages() {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.topMessageUrl);
		LogUtils.e("url==="+url);
		requestUrl(url, new NotificationRequestCallback(this));
	}
	/** 设置上下线请求 */
	final void toggleOnlineStatus(){
		// Reads the stored flag again instead of using the field, then asks for the opposite
		// state. A stored "1" sends "2"; anything else, including empty, sends "1". userId goes
		// with the request.
		String status = "1";	//1=上线，2＝下线
		onlineStatus = PreferenceUtil.getString("pref_employee_on_line");
		LoadingDialog.show(context);
		if(StringUtils.isNotBlank(onlineStatus) && "1".equals(onlineStatus)) {
			status = "2";
		}
		String url = ApiUrls.signUrl(ApiUrls.setOnlineUrl ,userId ,status);
		LogUtils.e("设置上下线："+url);
		requestUrl(url, new EmployeeStatusCallBack(this));
	}
	
	@Override
	public void onResume(){
		super.onResume();
		LogUtils.w("messageFragment==========onResume");
		// Rebuilding on every resume shows MessageStore changes made while this screen was hidden.
		refreshMessageList();
	}
	/**
	 * Dismisses loading, then refreshes userList from MessageStore when it returns a non-null
	 * list. A null result keeps the previous rows, and an empty one clears them.
	 */
	public void refreshMessageList(){
		List<IUser> users ;
		LogUtils.e("time=4==="+ System.currentTimeMillis());
		dismissLoading();
		LogUtils.e("time=5==="+ System.currentTimeMillis());
		users = MessageStore.getInstance().getUsers(userId);
		LogUtils.e("time=6==="+ System.currentTimeMillis());
		if (users != null) {
			userList.clear();
			userList.addAll(users);
			List<IDraft> drafts = MessageStore.getInstance().getDrafts(userId);
			// updateUsers receives the fresh list before drafts and last messages are attached to
			// it.
			MessageStore.getInstance().updateUsers(userList, userId);
			for(IUser user : userList){
				// Every draft whose cid matches is assigned, so if several match, the last one
				// wins. user.getCid() must be non-null for equals to work.
				for(IDraft draft : drafts){
					if(user.getCid().equals(draft.getCid())){
						user.setDraft(draft);
					}
				}
				// The last message is looked up by cid and uid for every user, whether or not a
				// draft matched.
				user.setLastmessage(MessageStore.getInstance().getLastMessage(user.getCid(),user.getUid()));
			}
		}
		// Exceptions from notifying the adapter or ending the refresh are logged and swallowed, so
		// the visibility logic below still runs.
		try {
			LogUtils.e("time=7==="+ System.currentTimeMillis());
			messageAdapter.notifyDataSetChanged();
			messageListView.onRefreshComplete();
			LogUtils.e("time=8==="+ System.currentTimeMillis());
		} catch (Exception e) {
			LogUtils.w("=========刷新消息嗒嗒嗒"+e.toString());
			e.printStackTrace();
		}
		// Not logged in: action area shown, list and button hidden. Logged in with no rows: action
		// area shown, list hidden, and the button shown unless pref_user_usertype is "2". Logged
		// in with rows: list shown, action area hidden.
		if(isLoggedIn()) {
			if (userList.size() == 0) {
				actionLayout.setVisibility(View.VISIBLE);
				messageListView.setVisibility(View.GONE);
				if(!(PreferenceUtil.getString("pref_user_usertype").equals("2"))) {
					actionButton.setVisibility(View.VISIBLE);
				} else {
					actionButton.setVisibility(View.GONE);
				}
			} else {
				actionLayout.setVisibility(View.GONE);
				messageListView.setVisibility(View.VISIBLE);
			}
		} else {
			actionLayout.setVisibility(View.VISIBLE);
			messageListView.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {
		ConfirmDialog dialog = new ConfirmDialog(context, R.layout.dialog_confirm);
		dialog.setOnConfirmListener(new LogoutDialogClickListener(this,position,id));
		dialog.setConfirmText("删除");
		dialog.show();
		return true;
	}
}
