package cn.teltanex.chemist.community.activity;

import android.graphics.Color;
import android.view.View;

import cn.teltanex.chemist.R;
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
		// Dims the content with ARGB "#33000000", black at low alpha, while the copy dialog is
		// open.
		activity.contentView.setBackgroundColor(Color.parseColor("#33000000"));
		//展示复制对话框
		ConfirmDialog confirmDlg = new ConfirmDialog(activity.context, R.layout.view_edit_dialog);
		// Outside touches cannot close the dialog. It closes only through copy, cancel or the key
		// listener.
		confirmDlg.setCanceledOnTouchOutside(false);
		confirmDlg.setPositiveListener(new CopyContentClickListener(this));

		confirmDlg.setNegativeListener(new CopyCancelClickListener(this));
		confirmDlg.setOnKeyListener(new DialogBackKeyListener(this));

		confirmDlg.setPositiveText("复制");
		confirmDlg.show();
		// Returning true consumes the long press, so no click fires after it.
		return true;
	}

}
