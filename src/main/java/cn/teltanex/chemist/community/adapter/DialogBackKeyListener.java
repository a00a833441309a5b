package cn.teltanex.chemist.community.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	
	final CommentLongClickListener holder;
	
	DialogBackKeyListener(CommentLongClickListener holder) {
		this.holder = holder;
	}

	/**
	 * Only the first back event dismisses, not auto-repeats. Returning true consumes it so the
	 * dialog's own back handling does not run, while other keys return false.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				dialog.dismiss();
				holder.holder.content.setBackgroundColor(Color.parseColor("#ffffff"));
				return true;
			}
		}
		return false;
	}

}
