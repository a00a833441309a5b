package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DialogUtil {

	/**
	 * Whether the dialog closes after a button press: false keeps it open (the dialog then counts
	 * as not showing, so the button's dismiss does nothing), true lets the next press close it.
	 */
	public static void setCanClose(DialogInterface dialog, boolean canClose) {
		try {
			Field showing = Dialog.class.getDeclaredField("mShowing");
			showing.setAccessible(true);
			showing.set(dialog, canClose);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCanDismiss(DialogInterface dialog, boolean canDismiss) {
		setCanClose(dialog, canDismiss);
	}

	public static void setDismissable(DialogInterface dialog, boolean dismissable) {
		setCanClose(dialog, dismissable);
	}

	public static void setClosable(DialogInterface dialog, boolean closable) {
		setCanClose(dialog, closable);
	}

	/** A count for display: "0" when empty, from 10000 on in 万 with one decimal ("12345" gives "1.2万"). */
	public static String formatCount(String count) {
		if (TextUtils.isEmpty(count)) {
			return "0";
		}
		try {
			long n = Long.parseLong(count.trim());
			return n < 10000 ? String.valueOf(n) : String.format(Locale.CHINA, "%.1f万", n / 10000.0);
		} catch (NumberFormatException e) {
			return count;
		}
	}

	/** A date for display: epoch milliseconds become "yyyy-MM-dd"; other text shows as it is. */
	public static String formatDate(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(date)));
		} catch (NumberFormatException e) {
			return date;
		}
	}
}
