/*
 * Caches every child view that any message row layout may use, from basic chat fields to
 * pharmacist profile, order, receiver and comment blocks. Unlike the other holders it keeps no
 * adapter reference, and nothing here ties a field to a layout, so the binding code decides which
 * fields are filled for each row type.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.ScoreView;

public class MessageViewHolder {
	TextView contentText;
	TextView nameText;
	ImageView avatarImage;
	
	TextView timeText;
	
	Button replyButton;
	
	Button actionButton;
	
	ProgressBar progressBar;
	
	TextView tagText;
	TextView statusText;
	
	ImageView badgeImage;
	TextView subtitleText;
	TextView titleText;
	TextView countText;
	
	ImageView pictureImage;
	ImageView thumbImage;
	ImageView iconImage;
	
	TextView priceText;
	TextView label1Text;
	TextView label2Text;
	TextView label3Text;
	
	
	TextView infoText1;
	TextView infoText2;
	TextView infoText3;
	
	ImageView arrowImage;
	TextView headerText;
	TextView dateText;
	View topView;
	
	TextView descText;
	TextView countText2;
	
	ScoreView scoreView;
	ScoreView scoreView2;
	
	TextView extraText1;
	TextView extraText2;
	TextView extraText3;
	TextView extraText4;
	TextView extraText5;
	
	TextView nickText;
	TextView sendTimeText;
	TextView phoneText;
	TextView addressText;

	/**
	 * Chat bubble views: the message text, sending progress, resend icon and content image, then
	 * score texts and icon.
	 */
	TextView messageText;
	ProgressBar sendingProgress;
	ImageView resendImage;
	ImageView contentImage;
	TextView techScoreText;
	TextView replyScoreText;
	ImageView techScoreImage;
	/**
	 * Pharmacist profile block views: profile container, name, expert and avatar images, fans,
	 * average time, busy state, services and certificate.
	 */
	View profileView;
	TextView pharmacistName;
	ImageView expertImage;
	ImageView pharmacistAvatar;
	TextView fansText;
	TextView averageTimeText;
	TextView busyText;
	TextView servicesText;
	TextView certificateText;
	/**
	 * Order card views: title, time, price, orderSn and content text, the order button, subsidy,
	 * close reason, receiver phone and name, pay type, store, employee and the check-detail text.
	 */
	TextView orderTitleText;
	TextView orderTimeText;
	TextView orderPriceText;
	TextView orderSnText;
	TextView orderContentText;
	Button orderButton;
	TextView orderSubsidyText;
	TextView closeReasonText;
	TextView receiverPhoneText;
	TextView receiverNameText;
	TextView payTypeText;
	TextView orderStoreText;
	TextView orderEmployeeText;
	TextView checkDetailText;
	/**
	 * Comment block views: info type, title, score widget, detail and label, followed by a tip
	 * text.
	 */
	TextView infoTypeText;
	TextView commentTitleText;
	ScoreView commentScoreView;
	TextView commentDetailText;
	TextView commentLabelText;
	TextView tipText;
}
