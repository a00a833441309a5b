/*
 * Checks the birth date picked in a DatePicker dialog and writes it to birthdayText only when it
 * lies before today. Otherwise it shows a toast and keeps the dialog open with
 * DialogUtil.setCanClose(dialog, false).
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;

import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.util.Calendar;

/**
 * 确定选择日期
 */
class DatePickConfirmListener implements DialogInterface.OnClickListener{
	final CommonUserBecomeEmployeeActivity activity;
	final DatePicker picker;
	DatePickConfirmListener(CommonUserBecomeEmployeeActivity activity, DatePicker picker) {
		this.activity = activity;
		this.picker = picker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int year = picker.getYear();
		int monthOfYear = picker.getMonth();
		int dayOfMonth = picker.getDayOfMonth();
		Calendar currentTimeCal = Calendar.getInstance();
		// Year, then month, then day are compared. The day test uses >=, so today's date is
		// rejected too, and picking it shows the same toast as a future date.
		if(year > currentTimeCal.get(Calendar.YEAR)){
			ToastUtils.show("出生日期不能大于当前时间");
			DialogUtil.setCanClose(dialog, false);
			return;
		}else if(year == currentTimeCal.get(Calendar.YEAR) && monthOfYear > currentTimeCal.get(Calendar.MONTH)){
			ToastUtils.show("出生日期不能大于当前时间");
			DialogUtil.setCanClose(dialog, false);
			return;
		}else if(year == currentTimeCal.get(Calendar.YEAR) && monthOfYear == currentTimeCal.get(Calendar.MONTH) && dayOfMonth >=currentTimeCal.get(Calendar.DAY_OF_MONTH)){
			ToastUtils.show("出生日期不能大于当前时间");
			DialogUtil.setCanClose(dialog, false);
			return;
		}else {
			DialogUtil.setCanClose(dialog, true);
			// DatePicker months are zero-based, so 1 is added before formatting. A date in the
			// third month has getMonth() 2 and is written with month 3.
			activity.birthdayText.setText(picker.getYear()+"-"+activity.formatTwoDigit(picker.getMonth()+1)+"-"+activity.formatTwoDigit(picker.getDayOfMonth()));
		}
	}
}
