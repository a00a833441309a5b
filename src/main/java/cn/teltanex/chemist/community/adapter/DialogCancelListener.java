/*
 * Dialog button listener that dismisses the dialog and paints the long-pressed text white again.
 * This is the same cleanup the Back key path does.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

public class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final TextView content;
	
	/**
	 * Uses the content view reached through the given listener's holder field.
	 */
	DialogCancelListener(CommentLongClickListener holder) {
		this(holder.holder.content);
	}

	/** content: the long-pressed text whose highlight is cleared. */
	public DialogCancelListener(TextView content) {
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		content.setBackgroundColor(Color.parseColor("#ffffff"));
	}

}
