/*
 * Draws A to Z in equal-height cells down the view and maps a touch's y position to one of those
 * cells. The chosen index, -1 for none, is set by onTouchEvent and coloured apart by onDraw.
 * Lifting or cancelling clears it and hides the overlay.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index bar beside a list. A touch or drag tells the listener each letter it reaches and
 * shows that letter in the overlay text view until the finger lifts.
 */
public class SideBar extends View {

	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterSelectListener listener;
	private TextView overlay;
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView overlay) {
		this.overlay = overlay;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getHeight() / (float) LETTERS.length;
		// The letter size is 80% of the cell height or of the width, whichever is smaller. For
		// example, a 20 px cell and a 30 px width give 16 px text.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.rgb(0x01, 0x98, 0xff) : Color.rgb(0x66, 0x66, 0x66));
			// The baseline sits 80% down each cell. The x value is the centre because the
			// constructor sets the text alignment to CENTER.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (overlay != null) {
				overlay.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// For example, y = 130 in a 520 px view gives 130 / 520 * 26 = 6.5, which truncates to 6,
		// the letter "G". A drag past either edge gives a value below 0 or above 25, so the next
		// line clamps it.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		// Moving within one cell does not notify the listener again or redraw.
		if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onLetterSelected(LETTERS[index]);
			}
			if (overlay != null) {
				overlay.setText(LETTERS[index]);
				overlay.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
