/*
 * Robolectric tests for the package's custom widgets and dialogs, each built in a fresh activity
 * whose content view is a vertical LinearLayout. The tests drive views directly by setting text,
 * dispatching synthetic touches, performing clicks and advancing the main looper's clock so timed
 * callbacks run. Assertions read back text, visibility, enabled state and the values that
 * listeners received.
 */
package cn.teltanex.chemist.pubblico.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private Activity activity;
	private LinearLayout root;

	@Before
	public void setUp() {
		// setup() takes the activity through its lifecycle, so views added to root are attached to
		// a live window and can take focus.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		activity.setContentView(root);
	}

	/**
	 * Measuring with EXACTLY specs and laying out at the origin fixes the view's size, so touch
	 * coordinates map onto known positions even for views never added to root.
	 */
	private void layout(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/**
	 * Down time, event time and meta state are zero; only the action and the position vary between
	 * the events these tests send.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/**
	 * The watcher enables the button only for an 11-character number; bindInput hands both the
	 * input and the watcher to the button.
	 */
	@Test
	public void timeButtonCountsDownAndThenLetsThePhoneInputDecide() {
		final EditText phone = new EditText(activity);
		final TimeButton button = new TimeButton(activity, null);
		button.setText("获取验证码");
		root.addView(phone);
		root.addView(button);
		TextWatcher watcher = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				button.setEnabled(s.length() == 11);
			}
		};
		phone.addTextChangedListener(watcher);
		button.bindInput(phone, watcher);
		// A valid number first, so the button is enabled before the countdown starts.
		phone.setText("13800000000");

		button.startCountdown();
		assertFalse(button.isEnabled());
		// The label switches to the count as soon as the countdown starts.
		assertEquals("60秒", button.getText().toString());
		phone.setText("13800000001");
		// 60 − 59 = 1, so after 59 simulated seconds the label reads "1秒"; the 11-digit text typed
		// meanwhile must not re-enable the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertFalse("typing does not end the countdown", button.isEnabled());
		assertEquals("1秒", button.getText().toString());

		// The last second ends the countdown, which re-enables the button and restores its
		// original label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
		// A 3-digit number makes the watcher disable the button, which shows the watcher acts on
		// the input again.
		phone.setText("138");
		assertFalse("the watcher is back on the input", button.isEnabled());
	}

	@Test
	public void sideBarTellsTheLetterUnderTheFinger() {
		SideBar sideBar = new SideBar(activity, null);
		TextView overlay = new TextView(activity);
		final List<String> letters = new ArrayList<>();
		sideBar.setTextView(overlay);
		sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener() {
			public void onLetterSelected(String letter) {
				letters.add(letter);
			}
		});
		// The bar is 260 pixels high, and every touch below uses that height.
		layout(sideBar, 30, 260);

		sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 15, 25));
		// y=28 falls on the same letter as y=25, so no second "C" is recorded.
		sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 28));
		// y=300 lies below the bar and still reports "Z".
		sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 300));
		assertEquals(List.of("C", "Z"), letters);
		assertEquals("Z", overlay.getText().toString());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 15, 300));
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}

	@Test
	public void clearEditTextIconClearsTheText() {
		ClearEditText edit = new ClearEditText(activity, null);
		root.addView(edit);
		edit.setText("13800000000");
		// Index 2 of getCompoundDrawables is the right-hand drawable, where the clear icon sits.
		assertNull("no icon without focus", edit.getCompoundDrawables()[2]);
		edit.requestFocus();
		assertNotNull(edit.getCompoundDrawables()[2]);
		layout(edit, 400, 80);

		edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 10, 40));
		assertEquals("a tap on the text keeps it", "13800000000", edit.getText().toString());
		// This x lies one pixel inside the right padding, on the icon's area, unlike the tap at
		// x=10.
		edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 400 - edit.getPaddingRight() - 1, 40));
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
	}

	@Test
	public void addAndSubViewKeepsAtLeastOneAndReportsChanges() {
		AddAndSubView counter = new AddAndSubView(activity, null);
		final List<String> numbers = new ArrayList<>();
		// The starting value is set before init.
		counter.setNum(2);
		counter.init(activity, counter);
		counter.setNumChangeListener(new NumberInputListener() {
			public void onNumberChanged(String number) {
				numbers.add(number);
			}
		});
		View sub = counter.getChildAt(0), add = counter.getChildAt(2);
		// The first click goes from 2 to 1; the second is refused at 1 and reports nothing; the
		// add click goes back to 2, giving "1" then "2".
		sub.performClick();
		sub.performClick();
		add.performClick();
		assertEquals(List.of("1", "2"), numbers);
		assertEquals("2", ((TextView) counter.getChildAt(1)).getText().toString());
	}

	@Test
	public void confirmDialogTakesAStyleOrALayoutAndNamesTheSecondButtonPositive() {
		// The second argument may be a style id or, as below, a layout id.
		ConfirmDialog dialog = new ConfirmDialog(activity, R.style.dialog_theme);
		final List<String> calls = new ArrayList<>();
		dialog.setMessage("确定删除？");
		dialog.setPositiveText("删除");
		dialog.setConfirmListener((d, which) -> calls.add("confirm"));
		// A single-button dialog hides the first button and keeps the second, which carries the
		// positive text and the confirm listener.
		dialog.setSingleButton();
		dialog.show();
		assertEquals("删除", ((TextView) dialog.findViewById(R.id.dialog_btn_second)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_first).getVisibility());
		dialog.findViewById(R.id.dialog_btn_second).performClick();
		assertEquals(List.of("confirm"), calls);

		ConfirmDialog tip = new ConfirmDialog(activity, R.layout.pubblico_update_dialog);
		tip.setCancelListener((d, which) -> d.dismiss());
		tip.show();
		// In the layout-built dialog the first button runs the cancel listener, and that listener
		// dismisses it.
		tip.findViewById(R.id.dialog_btn_first).performClick();
		assertFalse(tip.isShowing());
	}

	@Test
	public void loadingDialogOnAnotherScreenClosesTheFirstScreensOne() {
		LoadingDialog.show(activity, "上传中...", false);
		Dialog first = ShadowDialog.getLatestDialog();
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		// Each screen's show opens its own dialog; after this second show and one dismiss, neither
		// dialog is still showing.
		LoadingDialog.show(other, "加载中...");
		LoadingDialog.dismiss();
		assertFalse("the first screen's dialog closes", first.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
