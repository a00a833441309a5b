package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

/**
 * The send-code button. startCountdown() disables it and counts 60 seconds down in its text; then
 * it shows its own text again and is enabled. While it counts, the bound phone input's watcher is
 * off, so typing cannot enable it early; at the end the watcher is back and sets the state
 * for the phone number typed.
 */
public class TimeButton extends Button {

	static final int SECONDS = 60;
	private EditText input;
	private TextWatcher watcher;
	private CharSequence idleText;
	private int left;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			left--;
			if (left > 0) {
				setText(left + "秒");
				postDelayed(this, 1000);
				return;
			}
			setText(idleText);
			setEnabled(true);
			if (input != null && watcher != null) {
				input.addTextChangedListener(watcher);
				watcher.afterTextChanged(input.getText());
			}
		}
	};

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindInput(EditText input, TextWatcher watcher) {
		this.input = input;
		this.watcher = watcher;
	}

	public void bindPhoneInput(EditText input, TextWatcher watcher) {
		bindInput(input, watcher);
	}

	public void startCountdown() {
		if (left > 0) {
			return;
		}
		idleText = getText();
		if (input != null && watcher != null) {
			input.removeTextChangedListener(watcher);
		}
		setEnabled(false);
		left = SECONDS;
		setText(left + "秒");
		postDelayed(tick, 1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (left > 0) {
			removeCallbacks(tick);
			postDelayed(tick, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
