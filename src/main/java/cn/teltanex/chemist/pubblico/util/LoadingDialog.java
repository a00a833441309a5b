/*
 * Tracks one progress dialog through a static instance. show() reuses that instance when it is
 * called again with the identical Context: it re-shows the dialog and updates the message. With a
 * different Context, show() dismisses the old dialog and constructs a new one, which is displayed
 * immediately inside the constructor. dismiss() closes the dialog but keeps the reference, so a
 * later show with the same Context reopens it.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;

public class LoadingDialog {

	Context context;
	private AlertDialog dialog;
	private static String defaultMessage = "处理中...";
	private static LoadingDialog instance;

	/**
	 * 创建的时候就自动显示了
	 * @param context
	 * @param msg
	 */
	public LoadingDialog(Context context, String msg, boolean cancelable) {
		this.context = context;
		createDialog(msg, cancelable);
	}

	public static void show(Context context, String message) {
		show(context, message, true);
	}

	public static void show(Context context) {
		show(context, defaultMessage, true);
	}

	public static void show(Context context, boolean cancelable) {
		show(context, defaultMessage, cancelable);
	}

	public static void show(Context context, String message, boolean cancelable) {
		// Reuse is decided by reference identity of the Context. On reuse, the cancelable argument
		// is ignored and the key behavior set at creation stays.
		if (instance != null && instance.context == context) {
			instance.display();
			instance.setMessage(message);
		} else {
			dismiss();
			instance = new LoadingDialog(context, message, cancelable);
		}
	}

	public static void dismiss() {
		if (instance != null && instance.isShowing()) {
			instance.close();
		}
	}

	private void createDialog(String msg, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		dialog = builder.create();
		// Built-in cancel is turned off so the back key cannot cancel the dialog by itself;
		// DialogKeyListener decides what keys do instead.
		dialog.setCancelable(false);
		dialog.show();
		// The custom layout is put on the window after show(), replacing the default AlertDialog
		// content. tv_loading_msg can only be looked up after this step, so setMessage must follow
		// it.
		dialog.getWindow().setContentView(R.layout.layout_dialog_loading_progress);
		setMessage(msg);
		dialog.setOnKeyListener(new DialogKeyListener(this, cancelable));
	}

	/**
	 * A null message hides the text view, leaving only the progress layout.
	 */
	private void setMessage(String msg) {
		if (msg != null) {
			TextView tvMsg = (TextView) dialog.getWindow().findViewById(R.id.tv_loading_msg);
			tvMsg.setText(msg);
			tvMsg.setVisibility(View.VISIBLE);
		} else {
			dialog.getWindow().findViewById(R.id.tv_loading_msg).setVisibility(View.GONE);
		}
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void display() {
		dialog.show();
	}

	public void close() {
		// Any exception thrown by dismiss is printed and swallowed, so the static dismiss() never
		// propagates it.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
