/*
 * Keeps a count of at least 1 in num and mirrors it in the number field. Button taps go through
 * setNum, which rewrites the text, and every text change lands in afterTextChanged, which clamps
 * and normalises the text before it reports to the listener. Before init has built the parts, the
 * setters only store height, editable and num, and init applies them. Typed text that does not
 * parse leaves num unchanged and reports nothing.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: "-", the number, "+". The number is at least 1. Each change by the buttons,
 * or by typing when the number is editable, goes to the NumberInputListener as text.
 * init() builds the three parts once; the setters may come before or after it.
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener, TextWatcher {

	private TextView subButton;
	private TextView addButton;
	private EditText numberEdit;
	private NumberInputListener listener;
	/**
	 * Starts at 1, and setNum and afterTextChanged keep it at 1 or more.
	 */
	private int num = 1;
	private int height = LayoutParams.WRAP_CONTENT;
	private boolean editable;

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * The null check means repeat calls only reapply the stored settings and do not add a second
	 * set of parts, which go into the given view.
	 */
	public void init(Context context, AddAndSubView view) {
		if (numberEdit == null) {
			subButton = part(view, new TextView(context), "-");
			numberEdit = (EditText) part(view, new EditText(context), String.valueOf(num));
			numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			numberEdit.setPadding(0, 0, 0, 0);
			addButton = part(view, new TextView(context), "+");
			subButton.setOnClickListener(this);
			addButton.setOnClickListener(this);
			numberEdit.addTextChangedListener(this);
		}
		setHeight(height);
		setEditTextEditable(editable);
		setNum(num);
	}

	private TextView part(AddAndSubView view, TextView part, String text) {
		part.setGravity(Gravity.CENTER);
		part.setText(text);
		view.addView(part);
		return part;
	}

	public void setHeight(int height) {
		this.height = height;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The number field is twice as wide as each button: with height 40 the buttons get 40
			// and the field 80. A height of zero or less, such as WRAP_CONTENT, lets the width
			// wrap its content.
			int width = child == numberEdit ? height * 2 : height;
			child.setLayoutParams(new LayoutParams(height > 0 ? width : LayoutParams.WRAP_CONTENT, height));
		}
	}

	public void setEditTextEditable(boolean editable) {
		this.editable = editable;
		if (numberEdit != null) {
			numberEdit.setFocusable(editable);
			numberEdit.setFocusableInTouchMode(editable);
		}
	}

	public void setNum(int num) {
		this.num = Math.max(1, num);
		// Skips setText when the field already shows the value, so clamping 0 to 1 while "1" shows
		// fires no text change and no listener call.
		if (numberEdit != null && !String.valueOf(this.num).equals(numberEdit.getText().toString())) {
			numberEdit.setText(String.valueOf(this.num));
		}
	}

	public void setNumChangeListener(NumberInputListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Minus on 1 asks for 0, which setNum raises back to 1.
		setNum(v == addButton ? num + 1 : num - 1);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Empty or non-numeric text, for example while the field is cleared to type, returns
			// here with num unchanged.
			num = Math.max(1, Integer.parseInt(s.toString()));
		} catch (NumberFormatException e) {
			return;
		}
		// Text such as "0" or "007" becomes "1" or "7". The replace runs this method again with
		// the normal form, and that pass reports, so each change is reported once.
		if (!String.valueOf(num).equals(s.toString())) {
			s.replace(0, s.length(), String.valueOf(num));
			return;
		}
		if (listener != null) {
			listener.onNumberChanged(String.valueOf(num));
		}
	}
}
