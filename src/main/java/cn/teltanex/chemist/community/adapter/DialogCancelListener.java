package cn.teltanex.chemist.community.adapter;

import android.content.DialogInterface;
import android.graphics.Color;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final CommentLongClickListener holder;
	
	DialogCancelListener(CommentLongClickListener holder) {
		this.holder = holder;
	}

	/**
	 * Closes the dialog and sets the long-pressed comment text's background back to white.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		holder.holder.content.setBackgroundColor(Color.parseColor("#ffffff"));
	}

}
