/*
 * Opens the options dialog for a post in the filter list and sizes it to 84% of the screen width.
 * It shows a delete entry when the post's author is the logged-in user and a report entry
 * otherwise. Each entry's listener gets the post id and this dialog, so the delete and report
 * flows can close it after their requests.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.CommunityFilterActionListener;

class PostOptionsListener implements
CommunityFilterActionListener {

	final PostFilterActivity activity;
	PostOptionsListener(PostFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionSelected(String feedUid, String feedId, String feedContent) {
		// 选项
		final Dialog dialog = new Dialog(activity.context, R.style.Translucent_NoTitle);
		dialog.setContentView(R.layout.view_post_feed_options);
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is shown first; the width and gravity set below are then applied to its
		// visible window.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// 实例化 DisplayMetrics
		DisplayMetrics dm = new DisplayMetrics();  
		//获取当前的分辨率
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		//填充宽度
		params.width = (int) (dm.widthPixels * 0.84);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(params);

		TextView deleteText = (TextView) dialog
				.findViewById(R.id.post_feed_options_delete_text);
		TextView reportText = (TextView) dialog
				.findViewById(R.id.post_feed_options_report_text);
		TextView cancelText = (TextView) dialog
				.findViewById(R.id.post_feed_options_cancel);
		View deleteView = dialog.findViewById(R.id.post_feed_options_delete);
		View reportView = dialog.findViewById(R.id.post_feed_options_report);
		// The author check compares user id strings, so feedUid must be non-null here or equals
		// throws.
		if (feedUid.equals(activity.loadUserId())) {
			// 自己的帖子 才会有删除选项
			deleteText.setVisibility(View.VISIBLE);
			deleteView.setVisibility(View.VISIBLE);
		} else {
			reportText.setVisibility(View.VISIBLE);
			reportView.setVisibility(View.VISIBLE);
		}
		cancelText.setOnClickListener(new OptionsCancelListener(this, dialog));
		deleteText.setOnClickListener(new DeletePostClickListener(this, feedId, dialog));
		reportText.setOnClickListener(new ReportClickListener(this,
				feedId, feedUid,
				feedContent, dialog));
	}

}
