/*
 * Puts the text of the message held by the CopyMessageLongPressListener that opened the dialog on
 * the system clipboard as plain text when a dialog button is pressed, then dismisses the dialog.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class CopyMessageConfirmListener implements
        android.content.DialogInterface.OnClickListener {
	final CopyMessageLongPressListener longPressListener;

	CopyMessageConfirmListener(CopyMessageLongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The context comes from the owning adapter, reached through the long-press listener that
		// created this one.
		ClipboardManager clipboardManager = (ClipboardManager) longPressListener.adapter.context
		        .getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Label",
		        longPressListener.message.getMessage());
		clipboardManager.setPrimaryClip(clip);
		dialog.dismiss();
	}
}
