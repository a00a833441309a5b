/*
 * Builds a modal dialog from pubblico_update_dialog, or from a layout a subclass supplies, sized
 * to 80% of the screen width. Back presses and outside taps cannot dismiss it. Callers set the
 * message, the second button's text and two DialogInterface listeners. show() attaches this class
 * as click handler for the first button, the second button and the close icon each time before
 * displaying. onClick then forwards button taps to the stored listeners, while the close icon
 * dismisses the dialog.
 */
package cn.teltanex.chemist.me.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;

/**
 * 
 * 确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private DialogInterface.OnClickListener secondListener;
	private DialogInterface.OnClickListener firstListener;
	private CharSequence message;
	private Context context;
	
	public ConfirmDialog(Context context) {
		this(context, R.style.dialog_theme, R.layout.pubblico_update_dialog);
	}

	/**
	 * Subclasses pass their own theme and layout here; the layout must contain the view ids looked
	 * up below.
	 */
	protected ConfirmDialog(Context context, int theme, int layout) {
		super(context, theme);
		setContentView(layout);
		// context is stored before initWindow because initWindow reads display metrics from it.
		this.context = context;
		initWindow();
	}
	private void initWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.getDecorView().setBackgroundResource(android.R.color.transparent);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// For example, a 1080-pixel-wide display gives a width of 864 pixels, while the height
		// follows the content.
		params.width = (int) (dm.widthPixels * 0.80);
		window.setAttributes(params);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		setCanceledOnTouchOutside(false);
		// With both flags off, the dialog closes only through dismiss, such as the close icon's
		// handler or a listener calling it.
		setCancelable(false);

	}
	
	public void setMessage(CharSequence msg) {
		// Null or empty text is ignored and leaves the previous text in place; accepted text goes
		// into the diloag_tv_secondbtn view.
		if (msg != null && !"".equals(msg)) {
			message = msg;
			TextView view = (TextView) findViewById(R.id.diloag_tv_secondbtn);
			if (view != null) {
				view.setText(msg);
			}
		}
	}
	
	public void setSecondListener(DialogInterface.OnClickListener l) { 
		secondListener = l;
	}
	
	
	/**
	 * Unlike setMessage and show, this uses the lookup without a null check, so the current layout
	 * must contain dialog_btn_second.
	 */
	public void setSecondButtonText(CharSequence txt) { 
		((Button) findViewById(R.id.dialog_btn_second)).setText(txt);
	}

	public void setFirstListener(DialogInterface.OnClickListener l) {
		firstListener = l;
	}
	
	/**
	 * The lookup is not null-checked, so the layout must contain diaio_iv_close.
	 */
	public void hideIcon() {
		ImageView icon = (ImageView) findViewById(R.id.diaio_iv_close);
		icon.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_btn_first:
			if (firstListener != null) {
				// The view id is passed as the which argument instead of a
				// DialogInterface.BUTTON_* constant, so listeners must compare against these ids.
				firstListener.onClick(this, R.id.dialog_btn_first);
			}
			break;
		case R.id.dialog_btn_second:
			if (secondListener != null) {
				secondListener.onClick(this, R.id.dialog_btn_second);
			}
			break;
		case R.id.diaio_iv_close:
			dismiss();
			break;
		}
	}

	@Override
	public void show() {
		// Handlers are attached on every show, and each lookup is null-checked, so a layout
		// lacking one of these views still displays.
		Button btn = (Button) findViewById(R.id.dialog_btn_first);
		if (btn != null) {
			btn.setOnClickListener(this);
		}
		
		btn = (Button) findViewById(R.id.dialog_btn_second);
		if (btn != null) {
			btn.setOnClickListener(this);
		}
		
		ImageView icon = (ImageView)findViewById(R.id.diaio_iv_close);
		if (icon != null) {
			icon.setOnClickListener(this);
		}
		super.show();
	}
}
