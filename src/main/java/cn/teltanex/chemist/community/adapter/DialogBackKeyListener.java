/*
 * Dialog key handler that closes the dialog on Back and sets the long-pressed comment text's
 * background back to white, which clears its highlight.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.TextView;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	
	final TextView content;
	
	/**
	 * Uses the content view reached through the given listener's holder field.
	 */
	DialogBackKeyListener(CommentLongClickListener holder) {
		this(holder.holder.content);
	}

	/** content: the long-pressed text whose highlight is cleared. */
	public DialogBackKeyListener(TextView content) {
		this.content = content;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first Back press acts and returns true to consume it. Repeats and other
			// keys return false and get default handling.
			if (event.getRepeatCount() == 0) {
				dialog.dismiss();
				content.setBackgroundColor(Color.parseColor("#ffffff"));
				return true;
			}
		}
		return false;
	}

}
