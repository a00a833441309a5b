/*
 * Long-press handler on the post detail content. It darkens the content view, then shows a copy
 * dialog; its copy, cancel and back-key handlers each receive the content view. Returning true
 * consumes the long press, so no ordinary click follows it.
 */
package cn.teltanex.chemist.community.activity;

import android.graphics.Color;
import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.CommentCopyClickListener;
import cn.teltanex.chemist.community.adapter.DialogBackKeyListener;
import cn.teltanex.chemist.community.adapter.DialogCancelListener;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
  * @描述 长按弹出复制的对话框
  *
  */
 class PostDetailLongClickListener implements View.OnLongClickListener {
	final PostDetailActivity activity;

	PostDetailLongClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The alpha byte 0x33 (51 of 255) over black gives a translucent dark highlight on the
		// pressed content.
		activity.contentView.setBackgroundColor(Color.parseColor("#33000000"));
		//展示复制对话框
		ConfirmDialog confirmDlg = new ConfirmDialog(activity.context, R.layout.view_edit_dialog);
		// Outside touches are ignored, so the dialog closes only through its buttons or the back
		// key, which are the handlers that were given the content view.
		confirmDlg.setCanceledOnTouchOutside(false);
		confirmDlg.setPositiveListener(new CommentCopyClickListener(activity.context, activity.entity.getFeedDetail().getContent(), activity.contentView));

		confirmDlg.setNegativeListener(new DialogCancelListener(activity.contentView));
		confirmDlg.setOnKeyListener(new DialogBackKeyListener(activity.contentView));

		confirmDlg.setPositiveText("复制");
		confirmDlg.show();
		return true;
	}

}
