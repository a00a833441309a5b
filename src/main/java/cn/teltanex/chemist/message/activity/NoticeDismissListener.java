/*
 * Closes the notice dialog that NoticeClickListener created and passed in when the dialog's button
 * is clicked.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class NoticeDismissListener implements OnClickListener {

	final NoticeClickListener listener;
	final Dialog dialog;

	NoticeDismissListener(NoticeClickListener listener,Dialog dialog) {
		this.listener = listener;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
