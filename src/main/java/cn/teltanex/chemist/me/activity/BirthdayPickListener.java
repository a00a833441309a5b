/*
 * Checks the date picked in the birthday dialog. If the date lies strictly before today, it writes
 * the date into birthdayText as year-MM-dd; otherwise it toasts and keeps the dialog open through
 * DialogUtil.setCanDismiss.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BirthdayPickListener implements DialogInterface.OnClickListener {

	final DatePicker datePicker;
	final UpdateEmployeeInfoActivity activity;

	BirthdayPickListener(UpdateEmployeeInfoActivity activity, DatePicker datePicker) {
		this.activity = activity;
		this.datePicker = datePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int day = datePicker.getDayOfMonth();
		Calendar calendar = Calendar.getInstance();
		// Compares year, then month, then day against the current date. DatePicker and Calendar
		// both count months from 0, so no offset is needed here. Today's own date fails the third
		// check.
		if (year > calendar.get(Calendar.YEAR)) {
			ToastUtils.show("出生日期不能大于当前时间");
			DialogUtil.setCanDismiss(dialog, false);
		} else if (year == calendar.get(Calendar.YEAR) && month >  calendar.get(Calendar.MONTH)) {
			ToastUtils.show("出生日期不能大于当前时间");
			DialogUtil.setCanDismiss(dialog, false);
		} else if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day >= calendar.get(Calendar.DAY_OF_MONTH)) {
			ToastUtils.show("出生日期不能大于当前时间");
			DialogUtil.setCanDismiss(dialog, false);
		} else {
			DialogUtil.setCanDismiss(dialog, true);
			// The month gets +1 only for display, so month index 2, day 5 of 1990 gives
			// "1990-03-05".
			activity.birthdayText.setText(datePicker.getYear() + "-"
					+ activity.formatTwoDigits(datePicker.getMonth() + 1)
					+ "-"
					+ activity.formatTwoDigits(datePicker.getDayOfMonth()));
		}
	}

}
