/*
 * On a long press, opens a ConfirmDialog built from the shared long-click layout and sets its
 * button text. The button is wired to a CopyMessageDialogListener, which copies this listener's
 * message through its adapter's context.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class CopyMessageLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;
	final IMessage message;

	CopyMessageLongClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View view) {
		ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context,
				R.layout.pubblico_common_longclick_dialog);
		confirmDialog
				.setButtonListener(new CopyMessageDialogListener(
						CopyMessageLongClickListener.this));
		confirmDialog.setButtonText("复制");
		confirmDialog.show();
		// Returning true tells Android that this listener consumed the long press.
		return true;
	}
}
