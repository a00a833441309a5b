package cn.teltanex.chemist.me.dialog;

import android.content.Context;

/**
 * 通知对话框: the confirm dialog (message, two buttons, close icon) shown outside an Activity,
 * e.g. by UpdateService as a system alert.
 */
public class NotifyDialog extends ConfirmDialog {

	public NotifyDialog(Context context) {
		super(context);
	}
}
