/*
 * Draws five grey stars in a row, then repaints each in orange through a clip that covers that
 * star's filled fraction. The view's height sets the size: each star fits a square of that side,
 * with a gap of a quarter of it.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars, filled from the left up to the rank (0 to 5, halves and other fractions included). */
public class ScoreView extends View {

	private static final int STARS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path star = new Path();
	private float rank;

	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRank(float rank) {
		// Values below 0 or above 5 are clamped.
		this.rank = Math.max(0, Math.min(STARS, rank));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (14 * getResources().getDisplayMetrics().density);
		int h = resolveSize(size, heightMeasureSpec);
		// Default height is 14 dp. Width is five stars plus four gaps, so a height of 40 gives
		// 5×40 + 4×10 = 240.
		setMeasuredDimension(resolveSize(h * STARS + h / 4 * (STARS - 1), widthMeasureSpec), h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = getHeight();
		float step = size + (int) size / 4;
		for (int i = 0; i < STARS; i++) {
			makeStar(i * step, size);
			paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
			canvas.drawPath(star, paint);
			// For rank 3.5, stars 0 to 2 fill 1, star 3 fills 0.5, and star 4 gets -0.5 and stays
			// grey.
			float fill = Math.min(1, rank - i);
			if (fill > 0) {
				canvas.save();
				canvas.clipRect(i * step, 0, i * step + size * fill, size);
				paint.setColor(Color.rgb(0xff, 0xb4, 0x00));
				canvas.drawPath(star, paint);
				canvas.restore();
			}
		}
	}

	private void makeStar(float left, float size) {
		star.reset();
		float cx = left + size / 2, cy = size / 2, r = size / 2;
		for (int k = 0; k < 10; k++) {
			// Ten points every 36 degrees, starting at the top, alternate between the outer radius
			// and 0.4 of it.
			double a = Math.PI / 5 * k - Math.PI / 2;
			float rr = k % 2 == 0 ? r : r * 0.4f;
			float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
			if (k == 0) {
				star.moveTo(x, y);
			} else {
				star.lineTo(x, y);
			}
		}
		star.close();
	}
}
