/*
 * Turns a list of chat messages into the rows of a list view, one layout per message kind and
 * direction. getItemViewType first sorts each message into a recycling bucket, and getView then
 * inflates a layout through createViewByMessage. getView caches that layout's child views in a
 * MessageViewHolder kept as the row's tag, then fills them in from the message. isSend decides the
 * direction by comparing the message's sender with mUser's uid. The same direction drives both the
 * layout choice and the bucket, so a recycled row always comes back with a layout of the matching
 * shape. Clicks go to listener objects built with this adapter, and reSend forwards a failed
 * message to whichever chat activity hosts the list.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.activity.ChatActivityCommon;
import cn.teltanex.chemist.message.activity.ChatActivityEmployee;
import cn.teltanex.chemist.message.activity.ChatActivityWeixin;
import cn.teltanex.chemist.message.activity.ChatActivityZY;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IOrder;
import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * As a BaseAdapter it is asked for getItemViewType before getView, and the list passes getView
 * only a recycled row from the same bucket. The holder lookups done on first inflation are
 * therefore valid for every later bind of that row.
 */
public class MessageAdapter extends BaseAdapter {

	/**
	 * Each constant is used two ways: as the message kind returned by IMessage.getType and as the
	 * view-type bucket id returned by getItemViewType. The bucket ids must stay in 0..21 because
	 * getViewTypeCount returns 22. The raw codes 1001..1107 are tip messages with no named
	 * constant, and they appear in four switches that must be kept in step.
	 */
	public static final int TYPE_TEXT_RECEIVE = 0;//文本消息
	public static final int TYPE_TEXT_SEND = 1;//文本消息
	public static final int TYPE_IMAGE_RECEIVE = 2;//图片消息
	public static final int TYPE_IMAGE_SEND = 3;//图片消息
	public static final int TYPE_COMMENT_RECEIVE = 5;//评论消息收
	public static final int TYPE_COMMENT_SEND = 4;//评论消息发
	public static final int TYPE_COMMENT_EMPLOYEE = 6;
	public static final int TYPE_FOCUS_RECEIVE = 8;//关注药师消息收
	public static final int TYPE_FOCUS_SEND = 7;//关注药师消息发
	public static final int TYPE_SHARE_RECEIVE = 10;
	public static final int TYPE_SHARE_SEND = 9;
	public static final int TYPE_TIP = 11;
	public static final int TYPE_TIP2 = 12;
	public static final int TYPE_COMMENT_EMPLOYEE_WEIHU = 13;
	public static final int TYPE_INFO_SEND = 14;
	public static final int TYPE_INFO_RECEIVE = 15;
	public static final int TYPE_ORDER_RECEIVE = 16;//订单信息
	public static final int TYPE_DRUGLIST_SEND = 17;//药品信息列表发
	public static final int TYPE_DRUGLIST_RECEIVE = 18;//药品信息列表收
	public static final int TYPE_COMMENT_SEND_NEW = 19;//评论消息发
	public static final int TYPE_COMMENT_RECEIVE_NEW = 20;//评论消息收
	public static final int TYPE_NEW_ORDER_RECEIVE = 21;//新订单信息消息收

	/**
	 * The other party in the chat: its avatar, name, type and isweixin flag drive rows that were
	 * not sent by mUser. setAvatar and FOCUS_RECEIVE read it.
	 */
	IUser iUser;
	/**
	 * The signed-in side: isSend compares its uid with each message's sender, and its avatar is
	 * used for the user's own rows.
	 */
	IUser mUser;
	Context context;
	/**
	 * The caller's list itself, not a copy, so changes to it show up only after the caller
	 * notifies the adapter.
	 */
	List<IMessage> iMessageData;
	private LayoutInflater inflater;
	private StoreEmployeeList employeeInfoData;

	/**
	 * Builds the LayoutInflater once from the given context. That context is also what reSend
	 * inspects to find the hosting chat activity.
	 */
	public MessageAdapter(Context context,
			List<IMessage> iMessageData,IUser iUser,IUser mUser) {
		this.context = context;
		this.iMessageData = iMessageData;
		inflater = LayoutInflater.from(context);
		this.iUser=iUser;
		this.mUser=mUser;
	}
	
	public void setEmployeeInfo(StoreEmployeeList employeeInfoData) {
		this.employeeInfoData = employeeInfoData;
	}
	
	
	@Override
	public int getCount() {
		// Reads the live size of the shared list, so it changes as soon as the caller changes the
		// list.
		return iMessageData.size();
	}

	@Override
	public IMessage getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list, and getView and
		// getItemViewType rely on it.
		return iMessageData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Builds or reuses a row in two passes. The first pass inflates a layout and looks up its
	 * child views into a holder, and runs only when no recycled row is given. The second pass
	 * always rebinds those views from the current message. Each bind branch must use only the
	 * holder fields that the lookup branch for the same message kind filled in; the other fields
	 * stay null.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IMessage iMessage = getItem(position);
		// The raw message kind picks the branch in both switches below; the send/receive split is
		// handled inside createViewByMessage and getItemViewType, not here.
		int msgtype = iMessage.getType();

		MessageViewHolder holder;
		// A null convertView means either the first row of its bucket or a message kind for which
		// getItemViewType returned -1, a value the list treats as "do not recycle".
		if (convertView == null) {//convertView缓冲
			holder = new MessageViewHolder();
			// The inflated layout depends on both the kind and isSend. The view ids looked up
			// below are the same for the send and the receive version of a layout.
			convertView = createViewByMessage(iMessage);

			// Every case looks up only the views its layout's bind branch uses. A case that skips
			// a field leaves it null, and the bind code for that kind must not touch it.
			switch (msgtype) {
			// TYPE_DRUGLIST_SEND shares the plain text layout and lookups, but getItemViewType has
			// no case for it, so such rows are always inflated fresh.
			case TYPE_TEXT_SEND:
			case TYPE_DRUGLIST_SEND:
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.messageText = (TextView) convertView.findViewById(R.id.chatAdapterMyMessageItemMessageContentTextView);
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				break;
			// The image kind covers both directions, and the send or receive picture layout is
			// chosen in createViewByMessage.
			case TYPE_IMAGE_RECEIVE:
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.contentImage = (ImageView) convertView.findViewById(R.id.tv_chatcontent);
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				break;

			case TYPE_COMMENT_EMPLOYEE:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				holder.techScoreText = (TextView) convertView.findViewById(R.id.chatAdapterCommentEmployeeItemKRateValueTextView);
				holder.replyScoreText = (TextView) convertView.findViewById(R.id.chatAdapterCommentEmployeeItemReplyTimeTextView);
				holder.techScoreImage = (ImageView) convertView.findViewById(R.id.chatAdapterCommentEmployeeItemKRateTextView);
			
				break;
			case TYPE_SHARE_SEND:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.profileView = convertView.findViewById(R.id.dialog_pharmacist_profile);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				holder.actionButton = (Button) convertView.findViewById(R.id.chatAdapterZiXunRightMessageItemCommentButton);
				break;
			case TYPE_FOCUS_SEND:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				holder.actionButton = (Button) convertView.findViewById(R.id.chatAdapterZiXunRightMessageItemPharmacistButton);
				break;
			case TYPE_FOCUS_RECEIVE:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.profileView = convertView.findViewById(R.id.dialog_pharmacist_profile);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				holder.pharmacistName = (TextView) convertView.findViewById(R.id.chatAdapterItemPharmacistNameTextView);
				holder.expertImage = (ImageView) convertView.findViewById(R.id.chatAdapterItemExpertImageView);
				holder.pharmacistAvatar = (ImageView) convertView.findViewById(R.id.chatAdapterItemPharmacistImageView);
				break;
			// The new order card has no avatar, sending spinner or resend icon, which matches its
			// bind branch never calling setAvatar or showing send status.
			case TYPE_COMMENT_SEND_NEW:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.orderTitleText = (TextView) convertView.findViewById(R.id.chatAdapterMessageCommentHeaderTextView);
				holder.orderTimeText = (TextView) convertView.findViewById(R.id.chatAdapterMessageCommentTimeTextView);
				holder.orderPriceText = (TextView) convertView.findViewById(R.id.chatAdapterMessageCommentPriceTextView);
				holder.orderSnText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderSNTextView);
				holder.orderContentText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderContentTextView);
				holder.orderButton = (Button) convertView.findViewById(R.id.chatAdapterIchatMessageItemCommentButton);
				holder.orderSubsidyText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderBargainTextView);
				holder.closeReasonText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderCloseMsgTextView);
				holder.receiverPhoneText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderReceiverTelTextView);
				holder.receiverNameText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderReceiverNameTextView);
				holder.payTypeText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderPayMsgTextView);
				holder.orderStoreText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderDrugStoreTextView);
				holder.orderEmployeeText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderStoreEmployeeTextView);
				holder.checkDetailText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderShStoreTextView);
				break;
			case TYPE_INFO_SEND:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.profileView = convertView.findViewById(R.id.dialog_pharmacist_profile);
				holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
				holder.resendImage = (ImageView) convertView.findViewById(R.id.iv_fail_resend);
				holder.infoTypeText = (TextView) convertView.findViewById(R.id.chatAdapterMessageProftypeTextView);
				break;
			case TYPE_INFO_RECEIVE:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.orderTitleText = (TextView) convertView.findViewById(R.id.chatAdapterMessageCommentHeaderTextView);
				holder.orderTimeText = (TextView) convertView.findViewById(R.id.chatAdapterMessageCommentTimeTextView);
				holder.orderPriceText = (TextView) convertView.findViewById(R.id.chatAdapterMessageCommentPriceTextView);
				holder.orderSnText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderSNTextView);
				holder.orderContentText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderContentTextView);
				holder.orderButton = (Button) convertView.findViewById(R.id.chatAdapterIchatMessageItemCommentButton);
				holder.orderSubsidyText = (TextView) convertView.findViewById(R.id.chatAdapterMessageOrderBargainTextView);
				break;
			// The comment-content layout is found under this kind. Its bind branch splits the
			// message text into title, score and detail lines.
			case TYPE_ORDER_RECEIVE:
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.commentTitleText = (TextView) convertView.findViewById(R.id.comment_title_text);
				holder.commentScoreView = (ScoreView) convertView.findViewById(R.id.comment_score_view);
				holder.commentDetailText = (TextView) convertView.findViewById(R.id.comment_detail_text);
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.commentLabelText = (TextView) convertView.findViewById(R.id.comment_label_text);
				break;
			case TYPE_COMMENT_EMPLOYEE_WEIHU:
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.pharmacistAvatar = (ImageView) convertView.findViewById(R.id.chatAdapterItemPharmacistImageView);//药师头像
				holder.pharmacistName = (TextView) convertView.findViewById(R.id.chatAdapterItemPharmacistNameTextView);//药师姓名
				holder.fansText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistFenSiTextView);//粉丝数
				holder.averageTimeText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistAverageTimeTextView);//药师平均服务时间
				holder.expertImage = (ImageView) convertView.findViewById(R.id.chatAdapterItemExpertImageView);//v标志
				holder.actionButton = (Button) convertView.findViewById(R.id.chatAdapterZiXunItemMessageTouSuLeftButton);
				holder.pharmacistAvatar = (ImageView) convertView.findViewById(R.id.chatAdapterItemPharmacistImageView);//药师头像
				holder.busyText = (TextView) convertView.findViewById(R.id.chatAdapterZiXunItemMessageTouSuLeftTextView);
				holder.servicesText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistServeNumTextView);//服务人数
				holder.certificateText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistZhiYeTextView);//职业资格证号
				holder.scoreView=(ScoreView)convertView.findViewById(R.id.chatAdapterPharmacistScoreView);
				break;
			case TYPE_TIP2:
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				holder.pharmacistAvatar = (ImageView) convertView.findViewById(R.id.chatAdapterItemPharmacistImageView);//药师头像
				holder.pharmacistName = (TextView) convertView.findViewById(R.id.chatAdapterItemPharmacistNameTextView);//药师姓名
				holder.fansText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistFenSiTextView);//粉丝数
				holder.expertImage = (ImageView) convertView.findViewById(R.id.chatAdapterItemExpertImageView);//v标志
				holder.pharmacistAvatar = (ImageView) convertView.findViewById(R.id.chatAdapterItemPharmacistImageView);//药师头像
				holder.profileView = convertView.findViewById(R.id.dialog_pharmacist_profile);
				holder.servicesText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistServeNumTextView);//服务人数
				holder.certificateText = (TextView) convertView.findViewById(R.id.chatAdapterPharmacistZhiYeTextView);//职业资格证号
				holder.scoreView=(ScoreView)convertView.findViewById(R.id.chatAdapterPharmacistScoreView);
				break;
			// All tip codes, including 1104 with its own layout, expose a single tip text view,
			// and only tip rows ever have holder.tipText set.
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1101:
			case 1102:
			case 1103:
			case 1104:
			case 1105:
			case 1106:
			case 1107:
				holder.tipText = (TextView) convertView.findViewById(R.id.chatAdapterTipMessageItemTipTextView);
				break;
			// Unknown kinds, including 0, 3, 4, 5, 10, 11, 17, 18, 20 and 21 as message kinds,
			// fall back to the plain text row and show getUnknowntext in the bind pass.
			default://未知消息
				holder.avatarImage =  (ImageView) convertView.findViewById(R.id.iv_userhead);
				holder.messageText = (TextView) convertView.findViewById(R.id.chatAdapterMyMessageItemMessageContentTextView);
				holder.dateText = (TextView) convertView.findViewById(R.id.chatAdapterMessageItemDateTextView);
				break;
			}
			if(convertView==null){
				convertView=new View(context);
				return convertView;
			}else{
				// The holder rides on the row as its tag so that a recycled row skips the
				// findViewById calls.
				convertView.setTag(holder);
			}
		} else {//从缓冲中获取
			// This cast is valid only because a recycled row always comes from the same bucket,
			// and therefore went through the lookup branch for the same layout.
			holder = (MessageViewHolder) convertView.getTag();
		}

		LogUtils.w("iMessage:"+iMessage);
		// The bind pass sets every view explicitly, visibility included, because a recycled row
		// still shows whatever the previous message in its bucket put there.
		switch (msgtype) {
		case TYPE_TEXT_SEND:
		case TYPE_DRUGLIST_SEND:
			// setAvatar chooses between mUser's and iUser's avatar and may attach a profile click
			// listener.
			setAvatar(iMessage,holder.avatarImage);
			//时间显示
			if (iMessage.getDateflag() == 1) {
				// A timestamp is shown only when dateflag is 1. getDatetime must hold epoch
				// milliseconds as digits, because Long.parseLong throws on anything else,
				// including null.
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// The text is set first so that a TextView with link detection can produce URLSpans,
			// which the next step then rewrites.
			holder.messageText.setText(iMessage.getMessage());
			// 将URLSpans转换为ClickableSpans
			CharSequence text = holder.messageText.getText();
			// The rewrite runs only when the displayed text carries spans; plain text is left as
			// is.
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) holder.messageText.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// clearSpans removes every span copied from the original text, so afterwards only
				// the link ranges re-added below carry any span.
				style.clearSpans();// should clear old spans
				for (URLSpan url : urls) {
					LinkClickableSpan myURLSpan = new LinkClickableSpan(this, url.getURL(),context);
					// Each original link keeps its start and end offsets but is replaced by a
					// LinkClickableSpan built from its URL, the adapter and the context.
					style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				holder.messageText.setText(style);
			}
			// 发送状态：2 发送中，0 发送失败
			if (isSend(iMessage)) {
				// Send status codes: 2 shows the spinner, 0 shows the resend icon, and any other
				// value hides both. Rows that are not from mUser leave both views as the layout
				// inflated them.
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
		
			}
			// The resend and copy listeners are re-created on every bind so that they capture the
			// message now shown in this row.
			holder.resendImage.setOnClickListener(new ResendButtonClickListener(this, iMessage));//重发消息
			holder.messageText.setOnLongClickListener(new CopyMessageLongPressListener(this, iMessage));//复制
			break;
		case TYPE_IMAGE_RECEIVE:
			setAvatar(iMessage,holder.avatarImage);
			//时间显示
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// The image view is reset to wrap its content and capped at 120dp on each side,
			// converted to pixels by DensityUtil for the screen density.
			ViewGroup.LayoutParams params = holder.contentImage.getLayoutParams();
			params.width= ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.contentImage.setLayoutParams(params);
			holder.contentImage.setMaxWidth(DensityUtil.dip2px(context, 120));
			holder.contentImage.setMaxHeight(DensityUtil.dip2px(context, 120));
			LogUtils.w("iMessage.getMessage()========="+iMessage.getMessage());
			if (iMessage.getMessage() != null) {
				// A message starting with "http" is fetched by ImageLoader2. Anything else is
				// treated as a local file path and decoded synchronously on this thread; an
				// undecodable path yields a null bitmap and an empty image.
				if(iMessage.getMessage().startsWith("http")){
					ImageLoader2.displayImage(context, holder.contentImage, iMessage.getMessage());
				}else{
					holder.contentImage.setImageBitmap(getLocalBitmap(iMessage.getMessage()));
				}
				// Only a non-null image message gets the tap listener; with a null message the
				// listener and image are left as before.
				holder.contentImage.setOnClickListener(new ShowMessageListClickListener(this, iMessage));
			}
			if (isSend(iMessage)) {
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
			}
			holder.resendImage.setOnClickListener(new ResendOnClickListener(this, iMessage));//重发消息
			break;
		case TYPE_SHARE_SEND:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// Enabled is reset first because an earlier bind of this recycled row may have
			// disabled the button.
			holder.actionButton.setEnabled(true);
			// A message already commented on (iscomment 1) shows the done label in grey and stays
			// enabled.
			if(iMessage.getIscomment()==1){
				holder.actionButton.setText("已点评");
				holder.actionButton.setTextColor(Color.parseColor("#cccccc"));
				holder.actionButton.setBackgroundResource(R.drawable.shape_corner_button_comment_one);
			}else{	
				// On the user's own messages the comment button is always greyed and disabled.
				if (isSend(iMessage)) {
					holder.actionButton.setText("点评药师");
					holder.actionButton.setTextColor(Color.parseColor("#cccccc"));
					holder.actionButton.setBackgroundResource(R.drawable.shape_corner_button_comment_one);
					holder.actionButton.setEnabled(false);
				}else{
					long msgTime = Long.parseLong(iMessage.getDatetime());
					long nowTime = System.currentTimeMillis();
					// Elapsed time is computed in hours. For example, a message time of 0 and a
					// current time of 259,200,000 ms gives 259200000/1000/3600 = 72.0, which is
					// not below 72, so that button is disabled.
					double timeDistance = ((double) nowTime - (double)msgTime)/ 1000/3600;
					LogUtils.w("msgTime==:  "+msgTime+"====="+"nowTime====:  "+nowTime+"====="+"timeDistance====:  "+timeDistance);
					// A received comment request can be answered only within 72 hours of the
					// message time; after that the button is greyed and disabled.
					if(timeDistance<72){
						holder.actionButton.setText("点评药师");
						holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
						holder.actionButton.setBackgroundResource(R.drawable.shape_corner_button_comment);
					}else{
						holder.actionButton.setText("点评药师");
						holder.actionButton.setTextColor(Color.parseColor("#cccccc"));
						holder.actionButton.setBackgroundResource(R.drawable.shape_corner_button_comment_one);
						holder.actionButton.setEnabled(false);
					}
				}
			}
			// The listener is attached in every case, but a disabled button does not deliver
			// clicks.
			holder.actionButton.setOnClickListener(new SelfCommentBlockClickListener(this, iMessage));
			// 显示发送状态
			if (isSend(iMessage)) {
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
			}
			holder.resendImage.setOnClickListener(new ResendTapClickListener(this, iMessage));//重发消息
			break;
		case TYPE_FOCUS_SEND:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// 显示发送状态
			if (isSend(iMessage)) {
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
			}
			// The action button's listener is built from the adapter alone and carries no message.
			holder.actionButton.setOnClickListener(new MainPageClickListener(this));
			holder.resendImage.setOnClickListener(new ResendClickListener(this, iMessage));//重发消息
			break;
		case TYPE_FOCUS_RECEIVE:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			if (isSend(iMessage)) {
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
				// On the user's own follow message the card shows mUser's avatar and name, falling
				// back to avatar_default while loading or on error.
				ImageLoader2.displayImageWithPlaceholder(context, holder.pharmacistAvatar,mUser.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);
				holder.pharmacistName.setText(mUser.getUsername());
				// Every branch of this chain hides the expert badge, so iUser's type has no
				// visible effect on a sent card.
				if ("4".equals(iUser.getUsertype())) {
					holder.expertImage.setVisibility(View.GONE);
				}else if("3".equals(iUser.getUsertype())	|| "1".equals(iUser.getUsertype())) {
					holder.expertImage.setVisibility(View.GONE);
				}else if("0".equals(iUser.getUsertype())){
					holder.expertImage.setVisibility(View.GONE);
				}else{
					holder.expertImage.setVisibility(View.GONE);
				}
				holder.profileView.setOnClickListener(new MainPageClickListener(this));
			} else {
				// On a received follow message the card shows iUser instead, and the badge is
				// visible only when iUser's usertype is "4".
				ImageLoader2.displayImageWithPlaceholder(context, holder.pharmacistAvatar,iUser.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);
				holder.pharmacistName.setText(iUser.getUsername());
				if("4".equals(iUser.getUsertype())){
					holder.expertImage.setVisibility(View.VISIBLE);
				}else if("3".equals(iUser.getUsertype())) {
					holder.expertImage.setVisibility(View.GONE);
				}else if("0".equals(iUser.getUsertype())){
					holder.expertImage.setVisibility(View.GONE);
				}else{
					holder.expertImage.setVisibility(View.GONE);
				}
				// The card's profile click differs by direction: a main-page listener for sent
				// cards and a follow listener for received ones.
				holder.profileView.setOnClickListener(new FollowPharmacistClickListener(this));
			}
			holder.resendImage.setOnClickListener(new ResendClickListener(this, iMessage));//重发消息
			break;
		case TYPE_INFO_RECEIVE:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// The order card is filled only when the message carries an order; otherwise the views
			// keep what they held before.
			IOrder receivedOrder = iMessage.getOrder();
			LogUtils.w("order===="+receivedOrder);
			if(receivedOrder!=null){
				holder.orderTitleText.setText(receivedOrder.getOrdertitle());
				holder.orderContentText.setText(receivedOrder.getOrdertext());
				// Order time must be epoch milliseconds as digits, because Long.parseLong throws
				// otherwise.
				holder.orderTimeText.setText(DateUtils.formatOrderTime(Long.parseLong(receivedOrder.getOrdertime())));
				holder.orderSnText.setText("用药单号："+receivedOrder.getOrdersn());
				holder.orderPriceText.setText("订单金额："+receivedOrder.getTotalprice()+"元");
				holder.orderButton.setOnClickListener(new OrderDetailClickListener(this));
				// The subsidy line is shown only for a non-null, non-empty value and hidden
				// otherwise, so a recycled card never keeps an old subsidy.
				if(receivedOrder.getOrdersubsidy()!=null&&!"".equals(receivedOrder.getOrdersubsidy())){
					holder.orderSubsidyText.setVisibility(View.VISIBLE);
					holder.orderSubsidyText.setText(receivedOrder.getOrdersubsidy());
				}else{
					holder.orderSubsidyText.setVisibility(View.GONE);
				}
			}
			break;
		case TYPE_COMMENT_EMPLOYEE:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// 显示发送状态
			if (isSend(iMessage)) {
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
			}
			holder.resendImage.setOnClickListener(new ResendClickListener(this, iMessage));//重发消息
			//给技术评分和回复时间评分赋值
			holder.techScoreText.setText("啊啊啊啊啊");
			holder.replyScoreText.setText("啊啊啊啊啊");
			break;
		case TYPE_ORDER_RECEIVE:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// The comment text is either a single line or at least three newline-separated parts:
			// a title, a score line and the detail from the third line on.
			String dat=iMessage.getMessage();
			if(dat.contains("\n")){
				// With text "T\nS\nD", getSectionText(dat,0,1) returns "T" and
				// getSectionText(dat,1,2) returns "S".
				String oemoji= getSectionText(dat,0,1);
				String oid= getSectionText(dat,1,2);
				// The score is the score line with its first five characters removed. If the line
				// contains the character 分, the last character is dropped as well: for example,
				// "ABCDE8分" leaves "8". Without it, a line longer than four characters keeps
				// everything from index 5 on.
				if(oid.contains("分")){
					oid=oid.substring(5, oid.length()-1);
				}else if(StringUtils.isNotBlank(oid)&&oid.length()>4){
					oid=oid.substring(5, oid.length());
				}
				// An empty or single-space score falls back to "3".
				if(oid==null||oid.equals("")||oid.equals(" ")){
					oid="3";
				}
				// getEndStr(dat,2) returns everything after the second newline. With only one
				// newline it returns the whole message unchanged.
				String oodetail= getEndStr(dat,2);
				
				holder.commentTitleText.setVisibility(View.VISIBLE);
				holder.commentScoreView.setVisibility(View.VISIBLE);
				holder.commentLabelText.setVisibility(View.VISIBLE);
				holder.commentTitleText.setText(oemoji);
				
				// The score is halved for the ScoreView: "8" gives a rank of 4.0. Any leftover
				// non-numeric text makes Float.parseFloat throw.
				holder.commentScoreView.setRank(Float.parseFloat(oid)/2);
				holder.commentDetailText.setText(oodetail);
			}else{
				// A message without a newline hides the title, score and label and shows the whole
				// text as the detail.
				holder.commentTitleText.setVisibility(View.GONE);
				holder.commentScoreView.setVisibility(View.GONE);
				holder.commentLabelText.setVisibility(View.GONE);
				holder.commentDetailText.setText(dat);
			}
			break;
		case TYPE_COMMENT_SEND_NEW:
			// This card has no avatar; only the date and order fields are bound.
			if(iMessage.getDateflag() == 1){
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			}else{
				holder.dateText.setVisibility(View.GONE);
			}
			// With no order attached, every order field keeps whatever the recycled row last
			// showed.
			IOrder order = iMessage.getOrder();
			LogUtils.w("order===="+order);
			if(order!=null){
				// Each field below follows the same rule: it is shown with its label only when
				// TextUtils.isEmpty is false, meaning neither null nor "", and hidden otherwise.
				if(!TextUtils.isEmpty(order.getOrdertitle())){
					holder.orderTitleText.setVisibility(View.VISIBLE);
					holder.orderTitleText.setText(order.getOrdertitle());
				}else{
					holder.orderTitleText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrdertext())){
					holder.orderContentText.setVisibility(View.VISIBLE);
					holder.orderContentText.setText(order.getOrdertext());
				}else{
					holder.orderContentText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrdertime())){
					holder.orderTimeText.setVisibility(View.VISIBLE);
					// A non-empty order time must still parse as epoch milliseconds, because
					// Long.parseLong throws otherwise.
					holder.orderTimeText.setText(DateUtils.formatOrderTime(Long.parseLong(order.getOrdertime())));
				}else{
					holder.orderTimeText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrdersn())){
					holder.orderSnText.setVisibility(View.VISIBLE);
					holder.orderSnText.setText("用药单号："+order.getOrdersn());
				}else{
					holder.orderSnText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getTotalprice())){
					holder.orderPriceText.setVisibility(View.VISIBLE);
					holder.orderPriceText.setText("订单金额： "+order.getTotalprice()+"元");
				}else{
					holder.orderPriceText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrdersubsidy())){
					holder.orderSubsidyText.setVisibility(View.VISIBLE);
					holder.orderSubsidyText.setText(order.getOrdersubsidy());
				}else{
					holder.orderSubsidyText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrderemployee())){
					holder.orderEmployeeText.setVisibility(View.VISIBLE);
					holder.orderEmployeeText.setText("服务店员："+order.getOrderemployee());
				}else{
					holder.orderEmployeeText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrderreceiverphone())){
					holder.receiverPhoneText.setVisibility(View.VISIBLE);
					holder.receiverPhoneText.setText("收货人手机号："+order.getOrderreceiverphone());
				}else{
					holder.receiverPhoneText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrderreceivername())){
					holder.receiverNameText.setVisibility(View.VISIBLE);
					holder.receiverNameText.setText("收货人姓名："+order.getOrderreceivername());
				}else{
					holder.receiverNameText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrderstore())){
					holder.orderStoreText.setVisibility(View.VISIBLE);
					holder.orderStoreText.setText("服务药店："+order.getOrderstore());
				}else{
					holder.orderStoreText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrderpaytype())){
					holder.payTypeText.setVisibility(View.VISIBLE);
					// Pay type "1" shows WeChat and "2" shows Alipay; any other non-empty value
					// shows the label with nothing after it.
					if("1".equals(order.getOrderpaytype())){
						holder.payTypeText.setText("支付方式：微信");
					}else if("2".equals(order.getOrderpaytype())){
						holder.payTypeText.setText("支付方式：支付宝");
					}else{
						holder.payTypeText.setText("支付方式：");
					}
				}else{
					holder.payTypeText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrderclosereason())){
					holder.closeReasonText.setVisibility(View.VISIBLE);
					holder.closeReasonText.setText("关闭原因："+order.getOrderclosereason());
				}else{
					holder.closeReasonText.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(order.getOrdercheckdetail())){
					holder.checkDetailText.setVisibility(View.VISIBLE);
					holder.checkDetailText.setText(order.getOrdercheckdetail());
				}else{
					holder.checkDetailText.setVisibility(View.GONE);
				}
				// The order button's listener is built from the adapter alone, without the order.
				holder.orderButton.setOnClickListener(new OrderDetailTapListener(this));
			}
			
			break;
		case TYPE_TIP2:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// The pharmacist card is filled only when the message carries a pharmacist.
			IPharmacist pharmacist = iMessage.getPharmacist();
			if(pharmacist!=null){
				ImageLoader2.displayImageWithPlaceholder(context, holder.pharmacistAvatar,pharmacist.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);
				holder.pharmacistName.setText(pharmacist.getName());
			
				// The expert badge is shown only for pharmacist type "2".
				if("2".equals(pharmacist.getType())){
					holder.expertImage.setVisibility(View.VISIBLE);
				}else{
					holder.expertImage.setVisibility(View.GONE);
				}
				 // Fan and service counts are formatted by DialogUtil.formatCount before display.
				 holder.fansText.setText("粉丝 " + DialogUtil.formatCount(pharmacist.getFans()));
				 
				 // A non-empty rank is shown halved on the ScoreView, so "9" becomes 4.5, and an
				 // empty or null rank hides the view. The services count is set in both branches.
				 if(pharmacist.getRank()!=null&&!"".equals(pharmacist.getRank())){
					 holder.scoreView.setVisibility(View.VISIBLE);
					 holder.scoreView.setRank(Float.parseFloat(pharmacist.getRank()) / 2);
					 holder.servicesText.setText(DialogUtil.formatCount(pharmacist.getServices()));
				 }else{
					 holder.scoreView.setVisibility(View.GONE);
					 holder.servicesText.setText(DialogUtil.formatCount(pharmacist.getServices()));
				 }
				 
				 // The profile listener captures this pharmacist so that a tap can act on the
				 // card's own data.
				 holder.profileView.setOnClickListener(new PharmacistProfileClickListener(this, pharmacist));
			
			}
			break;
		case TYPE_COMMENT_EMPLOYEE_WEIHU:
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// Same pharmacist card as TYPE_TIP2, without an avatar row or profile click, plus a
			// busy notice and an action button.
			IPharmacist phar = iMessage.getPharmacist();
			if(phar!=null){
				ImageLoader2.displayImageWithPlaceholder(context, holder.pharmacistAvatar,phar.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);
				holder.pharmacistName.setText(phar.getName());
			
				if("2".equals(phar.getType())){
					holder.expertImage.setVisibility(View.VISIBLE);
				}else{
					holder.expertImage.setVisibility(View.GONE);
				}
				 holder.fansText.setText("粉丝 " + DialogUtil.formatCount(phar.getFans()));
				 
				 if(phar.getRank()!=null&&!"".equals(phar.getRank())){
					 holder.scoreView.setVisibility(View.VISIBLE);
					 holder.scoreView.setRank(Float.parseFloat(phar.getRank()) / 2);
					 holder.servicesText.setText(DialogUtil.formatCount(phar.getServices()));
				 }else{
					 holder.scoreView.setVisibility(View.GONE);
					 holder.servicesText.setText(DialogUtil.formatCount(phar.getServices()));
				 }
				 
				// The busy notice names iUser, the other party in this chat, not the suggested
				// pharmacist.
				holder.busyText.setText(iUser.getUsername() + "药师暂时在忙，您也可以问问TA");
				holder.actionButton.setOnClickListener(new EmptyClickListener(this));
			}
			break;
		case TYPE_INFO_SEND:
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			// 显示发送状态
			if (isSend(iMessage)) {
				if (iMessage.getIssuccess() == 2) {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.VISIBLE);
				} else if (iMessage.getIssuccess() == 0) {
					holder.resendImage.setVisibility(View.VISIBLE);
					holder.sendingProgress.setVisibility(View.GONE);
				} else {
					holder.resendImage.setVisibility(View.GONE);
					holder.sendingProgress.setVisibility(View.GONE);
				}
			}
			// The caption depends on both mUser's usertype and the direction. For usertype "2",
			// sent rows get the price-question text and received rows the delivery text; for every
			// other usertype the two are swapped.
			if("2".equals(mUser.getUsertype())){
				if(isSend(iMessage)){
					holder.infoTypeText.setText("我想咨询这个药品的价格");
				}else{
					holder.infoTypeText.setText("药店配送，急速送达");
				}
			}else if (isSend(iMessage)) {
				holder.infoTypeText.setText("药店配送，急速送达");
			}else{
				holder.infoTypeText.setText("我想咨询这个药品的价格");
			}
			// The profile tap carries the whole message, so the listener can open what it refers
			// to.
			holder.profileView.setOnClickListener(new PrescriptionClickListener(this, iMessage));
			holder.resendImage.setOnClickListener(new ResendClickListener(this, iMessage));
			
			break;
		case 1001:
			// Highlight colour and underline are placed by character offsets. 11..15 covers the
			// four characters 电话咨询, so editing the text means moving the offsets too, and they
			// must stay within the string's length.
			SpannableString sps = new SpannableString("药师正忙？可以尝试直接电话咨询？");
			sps.setSpan(new ForegroundColorSpan(convertView.getResources()	.getColor(R.color.bg_order_form_rl)), 11, 15,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sps.setSpan(new UnderlineSpan(), 11, 15,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(sps);
			// The tip code is stored as the view's tag, because the listener attached after the
			// switch is built from the adapter alone.
			holder.tipText.setTag(1001);
			break;
		case 1002:
			SpannableString msp=new SpannableString("关注该药师，方便下次咨询");
			// The colour spans the first six characters and the underline the first five.
			msp.setSpan(new ForegroundColorSpan(convertView.getResources().getColor(R.color.bg_order_form_rl)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new UnderlineSpan(), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(msp);
			holder.tipText.setTag(1002);
			break;
		case 1003:
			SpannableString osps = new SpannableString("药师不在线，可以尝试直接电话咨询？");
			osps.setSpan(new ForegroundColorSpan(convertView.getResources().getColor(R.color.bg_order_form_rl)), 12, 16,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			osps.setSpan(new UnderlineSpan(), 12, 16,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(osps);
			holder.tipText.setTag(1003);
			break;
		case 1004://健康咨询，输入法还未弹出
			SpannableString hsps = new SpannableString("打字太麻烦？直接电话咨询？");
			hsps.setSpan(new ForegroundColorSpan(convertView.getResources()	.getColor(R.color.bg_order_form_rl)), 8, 12,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			hsps.setSpan(new UnderlineSpan(), 8, 12,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(hsps);
			holder.tipText.setTag(1004);
			break;
		case 1005:
			SpannableString shareSpan = new SpannableString("药师服务真赞，帮TA分享？");
			shareSpan.setSpan(new ForegroundColorSpan(convertView.getResources().getColor(R.color.bg_order_form_rl)), 7, 12,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			shareSpan.setSpan(new UnderlineSpan(), 7, 12,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(shareSpan);
			holder.tipText.setTag(1005);
			break;
		case 1006:
			// Plain text without spans; the tag is still set like the other tips.
			holder.tipText.setText("药师下班了，请在工作时间联系");
			holder.tipText.setTag(1006);
			break;
		case 1101:
			// This tip's text comes from the message itself rather than a fixed string.
			holder.tipText.setText(iMessage.getUnknowntext());
			holder.tipText.setTag(1101);
			break;
		case 1102:
			SpannableString tagSpan = new SpannableString("给问题加下标签，便于用户分组？");
			tagSpan.setSpan(new ForegroundColorSpan(convertView.getResources().getColor(R.color.bg_order_form_rl)), 0, 7,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tagSpan.setSpan(new UnderlineSpan(), 0, 7,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(tagSpan);
			holder.tipText.setTag(1102);
			break;
		case 1103:
			SpannableString closeSpan = new SpannableString("您已完成咨询？请点击关闭本次咨询");
			closeSpan.setSpan(new ForegroundColorSpan(convertView.getResources()	.getColor(R.color.bg_order_form_rl)), 8, 12,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			closeSpan.setSpan(new UnderlineSpan(), 8, 12,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(closeSpan);
			holder.tipText.setTag(1103);
			break;
		case 1104:
			// Only the tag is set; the text is whatever the no-response layout defines.
			holder.tipText.setTag(1104);
			break;
		case 1105:
			SpannableString followSpan = new SpannableString("该用户还未关注您，点击求关注");
			followSpan.setSpan(new ForegroundColorSpan(convertView.getResources().getColor(R.color.bg_order_form_rl)), 9, 14,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			followSpan.setSpan(new UnderlineSpan(), 9, 14,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tipText.setText(followSpan);
			holder.tipText.setTag(1105);
			break;
		case 1106:
			holder.tipText.setText("请详细描述您的疾病、症状和用药问题，以便药师为您提供合理的用药建议。药师回答仅供参考，具体诊疗请前往医院进行，具体用药请以医生处方为准。咨询过程中请勿出现不文明行为，情节严重者账号将被封禁");
			holder.tipText.setTag(1106);
			break;
		case 1107:
			holder.tipText.setText("向患者提供健康咨询和用药指导时，请遵守药师职业道德和服务规范，给予专业和准确的药学建议。答非所问、盲目诊断、抄袭、发送虚假信息等行为会降低您的评分，如经用户举报并被核实，将被酌情扣分，严重者予以封号");
			holder.tipText.setTag(1107);
			break;
		default:
			// Unknown kinds show getUnknowntext in a plain text row, with the same date rule and
			// long-press copy as text messages.
			setAvatar(iMessage,holder.avatarImage);
			if (iMessage.getDateflag() == 1) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(DateUtils.formatChatTime(Long.parseLong(iMessage.getDatetime()),true));
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			holder.messageText.setText(iMessage.getUnknowntext());
			holder.messageText.setOnLongClickListener(new CopyMessageLongClickListener(this, iMessage));
			break;
		}
		
		// tipText is non-null only in holders built for tip codes, so only tip rows get the shared
		// item listener.
		if (holder.tipText != null) {
			holder.tipText.setOnClickListener(new ItemActionListener(this));
		}

		// The same row instance goes back to the list, which may pass it in again for a later
		// position in the same bucket.
		return convertView;
	}

	/**
	 * Picks the layout for a message from its kind and, for most kinds, its direction. Inflating
	 * with a null parent means the layouts' root layout_ attributes are not applied when the row
	 * is created.
	 */
	private View createViewByMessage(IMessage iMessage) {
		switch (iMessage.getType()) {
		case TYPE_TEXT_SEND:
		case TYPE_DRUGLIST_SEND:
			// Sent and received versions are separate layouts that share view ids, which is what
			// lets getView use one lookup branch per kind.
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_text, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_text, null);
			}

		case TYPE_IMAGE_RECEIVE:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_pic, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_pic, null);
			}

		case TYPE_COMMENT_EMPLOYEE:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_info, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_info, null);
			}

		case TYPE_FOCUS_SEND:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_qiu_share, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_qiu_share, null);
			}

		case TYPE_FOCUS_RECEIVE:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_qiu_focus, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_qiu_focus, null);
			}

		case TYPE_SHARE_SEND:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_qiu_comment, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_qiu_comment, null);
			}

		// TIP2 and the employee card exist only as receive layouts and ignore direction.
		case TYPE_TIP2:
			return inflater.inflate(R.layout.chat_receiver_weihu_employee, null);

		case TYPE_COMMENT_EMPLOYEE_WEIHU:
			return inflater.inflate(R.layout.chat_receiver_employee, null);

		case TYPE_INFO_SEND:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_druglist, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_druglist, null);
			}
		case TYPE_INFO_RECEIVE:
			// The order-info card likewise has only a receive layout.
			return inflater.inflate(R.layout.chat_receiver_order, null);
			
		case TYPE_ORDER_RECEIVE:
			if (isSend(iMessage)) {
				return inflater.inflate(R.layout.chat_send_comment_content, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_comment_content, null);
			}
		case TYPE_COMMENT_SEND_NEW:
			// The new order card also ignores direction.
			return inflater.inflate(R.layout.chat_new_receiver_order, null);
		case 1001:
		case 1002:
		case 1003:
		case 1004:
		case 1005:
		case 1006:
		case 1101:
		case 1102:
		case 1103:
		case 1105:
		case 1106:
		case 1107:
			// Every tip code except 1104 shares the simple tip layout.
			return inflater.inflate(R.layout.chat_tip, null);
		case 1104:
			return inflater.inflate(R.layout.chat_no_response_tip, null);
		default:
			// Unknown kinds fall back to the plain text layouts, chosen by direction as for text
			// messages.
			boolean isSend = isSend(iMessage);
			if (isSend) {
				return inflater.inflate(R.layout.chat_send_text, null);
			} else {
				return inflater.inflate(R.layout.chat_receiver_text, null);
			}
		}
	}

	/**
	 * A message counts as sent by the user when its sender equals mUser's uid. mUser and its uid
	 * must be non-null, or equals throws.
	 */
	public boolean isSend(IMessage iMessage) {
		return mUser.getUid().equals(iMessage.getFrom());
	}

	@Override
	public int getViewTypeCount() {
		// 22 buckets cover ids 0..21, which is exactly the set of values getItemViewType can
		// return apart from -1.
		return 22;
	}

	@Override
	public int getItemViewType(int position) {
		// -1 is AdapterView's "ignore" type: such rows are never recycled, so getView inflates
		// them fresh every time.
		int type = -1;
		IMessage iMessage = getItem(position);
		// Each case maps a message kind, and where the layout differs by direction also isSend, to
		// its own bucket id. No two kind/direction pairs share an id, so a recycled row always
		// carries the layout getView expects.
		if (iMessage != null) {
			switch (iMessage.getType()) {
			case TYPE_TEXT_SEND:
					// Only TYPE_TEXT_SEND gets a bucket; TYPE_DRUGLIST_SEND uses the same layouts
					// but falls through to -1.
					type = isSend(iMessage) ? TYPE_TEXT_SEND : TYPE_TEXT_RECEIVE;
					break;
			case TYPE_IMAGE_RECEIVE:
				type = isSend(iMessage) ? TYPE_IMAGE_SEND : TYPE_IMAGE_RECEIVE;
				break;
			case TYPE_COMMENT_EMPLOYEE:
				type = isSend(iMessage) ? TYPE_INFO_SEND : TYPE_INFO_RECEIVE;
				break;
			case TYPE_FOCUS_SEND:
				type = isSend(iMessage) ? TYPE_SHARE_SEND : TYPE_SHARE_RECEIVE;
				break;
			case TYPE_FOCUS_RECEIVE:
				type = isSend(iMessage) ? TYPE_FOCUS_SEND : TYPE_FOCUS_RECEIVE;
				break;
			case TYPE_SHARE_SEND:
				type = isSend(iMessage) ? TYPE_COMMENT_SEND : TYPE_COMMENT_RECEIVE;
				break;
			case TYPE_TIP2:
				// The bucket ids reuse other kinds' constants: TIP2 messages go to 13 and employee
				// cards to 6. Only their uniqueness matters, not their names.
				type = TYPE_COMMENT_EMPLOYEE_WEIHU;
				break;
			case TYPE_COMMENT_EMPLOYEE_WEIHU:
				type = TYPE_COMMENT_EMPLOYEE;
				break;
			case TYPE_INFO_SEND:
				type = isSend(iMessage) ? TYPE_DRUGLIST_SEND : TYPE_DRUGLIST_RECEIVE;
				break;
			case TYPE_INFO_RECEIVE:
				type = TYPE_ORDER_RECEIVE;
				break;
			case TYPE_ORDER_RECEIVE:
				type = isSend(iMessage) ? TYPE_COMMENT_SEND_NEW : TYPE_COMMENT_RECEIVE_NEW;
				break;
			case TYPE_COMMENT_SEND_NEW:
				type = TYPE_NEW_ORDER_RECEIVE;
				break;
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1101:
			case 1102:
			case 1103:
			case 1105:
			case 1106:
			case 1107:
				// All tips on the shared tip layout share one bucket, and 1104 gets its own
				// because its layout differs.
				type = TYPE_TIP;
				break;
			case 1104:
				type = TYPE_TIP2;
				break;
			}
		}
		return type;
	}
	
	//头像显示及点击处理
	private void setAvatar(IMessage iMessage, ImageView ivAvatar) {

		// The own-avatar test compares the message's sender with the message's own uid field, not
		// with mUser as isSend does.
		if (iMessage.getFrom().equals(iMessage.getUid())) {
			String faceUrl = mUser.getAvatar();
			ImageLoader2.displayImageWithPlaceholder(context, ivAvatar,faceUrl, R.drawable.avatar_default, R.drawable.avatar_default);

			// The own avatar is clickable only when mUser's usertype is not "2" and iUser's
			// isweixin flag is not 1; otherwise no listener is attached.
			if ("2".equals(mUser.getUsertype())||1==iUser.getIsweixin()) {
				
			} else {
				ivAvatar.setOnClickListener(new SenderProfileClickListener(this, iMessage));
			}
		} else {
			LogUtils.w("iUser:"+iUser);
			// With no counterpart set, the default avatar is shown and no listener is attached.
			if(iUser!=null){
				// One specific cid gets a bundled drawable instead of a loaded avatar and gets no
				// click listener.
				if(iUser.getCid().equals("1026756")){
					ivAvatar.setImageResource(R.drawable.htj_xiaozhu);
				}else{
					ImageLoader2.displayImageWithPlaceholder(context, ivAvatar, iUser.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);
					// The counterpart's avatar is clickable only when iUser's usertype is "2" and
					// isweixin is not 1.
					if (!"2".equals(iUser.getUsertype())||1==iUser.getIsweixin()) {
					} else {
						ivAvatar.setOnClickListener(new ReceiverProfileClickListener(this, iMessage));
					}
				}
			}else{
				ivAvatar.setImageResource(R.drawable.avatar_default);
			}
		}
	}
	
	/**
	 * Decodes a local file path into a bitmap. It returns null when BitmapFactory cannot decode
	 * the file or when decoding throws, and passing that null to setImageBitmap leaves the view
	 * empty.
	 */
	public static Bitmap getLocalBitmap(String url) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * 重发消息
	 * 
	 */
	public void reSend(IMessage iMessage){
		// Dispatches by the context's runtime class, trying the four chat activities in this
		// order. Any other context makes the call do nothing.
		if (context instanceof ChatActivityEmployee) {
			((ChatActivityEmployee) context).resendMessage(iMessage);
		}else if(context instanceof ChatActivityWeixin){
			((ChatActivityWeixin) context).resendMessage(iMessage);
		}else if(context instanceof ChatActivityZY){
			((ChatActivityZY) context).resendMessage(iMessage);
		}else if(context instanceof ChatActivityCommon){
			((ChatActivityCommon) context).resendMessage(iMessage);
		}
	}
	

	public static final int REQUEST_CODE_COMMENT = 983489;

    // 返回第tox个换行符之后的内容
    private String getEndStr(String s, int tox){
    	// Returns the text after the tox-th newline. If there are fewer newlines than tox, the
    	// string comes back unchanged.
    	int a=0;
    	int pos=0;
    	while(true){
    		// Once tox newlines have been counted, pos is moved one past the last one and the rest
    		// of the string becomes the result.
    		if(a>=tox){
    			pos++;
    			s=s.substring(pos,s.length());
    			break;
    		}
    		// pos is advanced before each search so the same newline is not found twice. Because
    		// pos starts at 0, the first search starts at index 1 and a newline at index 0 is
    		// never counted.
    		pos++;
    		pos = s.indexOf("\n",pos);
    		// Too few newlines: the loop breaks with s untouched. "T\nS" with tox 2 returns
    		// "T\nS", while "T\nS\nD" returns "D".
    		if(pos == -1){
    			break;
    		}
    		a++;
    	}
    	return s;
    }
    // 返回第fromx个与第tox个换行符之间的内容
    private String getSectionText(String s, int fromx, int tox){
    	// Returns the line between the fromx-th and the tox-th newline, counting the string start
    	// as newline 0. pos starts at -1, so for fromx 0 the slice begins at index 0.
    	int a=0;
    	int pos=-1;
    	// Finds the fromx-th newline. If there are not that many, the section does not exist and
    	// "" is returned.
    	for(;a<fromx;a++){
    		pos++;
    		pos = s.indexOf("\n",pos);
    		if(pos == -1){
    			return "";
    		}
    	}
    	// posTo then walks forward from the start newline to the tox-th newline.
    	int posTo=pos;
    	for(;a<tox;a++){
    		posTo++;
    		posTo = s.indexOf("\n",posTo);
    		// If the closing newline is missing, the section runs to the end of the string: "T\nS"
    		// with 1,2 returns "S".
    		if(posTo == -1){
    			posTo = pos + 1;
    			return s.substring(posTo);
    		}
    	}
    	// pos is moved past the opening newline so that the result excludes both delimiters:
    	// "T\nS\nD" with 1,2 slices indices 2..3 and returns "S".
    	pos++;
    	s=s.substring(pos,posTo);
    	return s;
    }

}
