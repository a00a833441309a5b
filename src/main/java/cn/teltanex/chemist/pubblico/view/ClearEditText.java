/*
 * Shows or hides the clear icon by swapping the right compound drawable in updateClearIcon, which
 * runs on construction, on focus change and on every text change. The icon is kept in clearIcon so
 * it can be put back after being hidden. A release inside its area clears the text.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end while it has focus and text; a tap on the icon
 * empties it. The icon is the layout's drawableRight, or the platform's clear icon.
 */
public class ClearEditText extends EditText implements TextWatcher {

	private final Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 2 is the right drawable set in the layout, and the platform icon is the fallback.
		Drawable icon = getCompoundDrawables()[2];
		if (icon == null) {
			icon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// setCompoundDrawables uses the bounds already on a drawable, so they are set once to the
		// icon's natural size.
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		clearIcon = icon;
		updateClearIcon();
		addTextChangedListener(this);
	}

	private void updateClearIcon() {
		Drawable[] d = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checked only on release and only while the icon shows. The icon's area runs from where
		// the total right padding (icon, drawable padding and padding) begins to where the plain
		// right padding begins.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
			// Clearing fires afterTextChanged, which hides the icon again.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateClearIcon();
	}
}
