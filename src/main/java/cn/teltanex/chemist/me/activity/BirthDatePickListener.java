/*
 * Checks the birth date chosen in a date-picker dialog for ClerkBecomeEmployeeActivity. When the
 * date is valid, it writes the date into the birthday text as year-month-day. A date of today or
 * later shows a toast and keeps the dialog open through DialogUtil.setDismissable(false), while an
 * earlier date lets the dialog close.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;

import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.util.Calendar;

/**
 * 店员入驻 — 出生日期选择确认
 */
class BirthDatePickListener implements DialogInterface.OnClickListener {
    private final ClerkBecomeEmployeeActivity activity;
    private final DatePicker datePicker;

    BirthDatePickListener(ClerkBecomeEmployeeActivity activity, DatePicker datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectYear = datePicker.getYear();
        // DatePicker months are zero-based like Calendar.MONTH, so the comparisons need no offset;
        // one is added only when formatting.
        int selectMonth = datePicker.getMonth();
        int selectDay = datePicker.getDayOfMonth();
        Calendar today = Calendar.getInstance();
        if (selectYear > today.get(Calendar.YEAR)) {
            ToastUtils.show("出生日期不能大于当前时间");
            DialogUtil.setDismissable(dialog, false);
        } else if (selectYear == today.get(Calendar.YEAR)
                && selectMonth > today.get(Calendar.MONTH)) {
            ToastUtils.show("出生日期不能大于当前时间");
            DialogUtil.setDismissable(dialog, false);
        } else if (selectYear == today.get(Calendar.YEAR)
                && selectMonth == today.get(Calendar.MONTH)
                && selectDay >= today.get(Calendar.DAY_OF_MONTH)) {
            // This branch is reached when the year and month match today's and the day is today's
            // or later, so today's own date is rejected too.
            ToastUtils.show("出生日期不能大于当前时间");
            DialogUtil.setDismissable(dialog, false);
        } else {
            DialogUtil.setDismissable(dialog, true);
            // The month index is shifted by one before padding; for example, a picker month of 2
            // is passed to padTwoDigits as 3.
            activity.birthdayText.setText(
                    datePicker.getYear() + "-"
                            + activity.padTwoDigits(datePicker.getMonth() + 1) + "-"
                            + activity.padTwoDigits(datePicker.getDayOfMonth()));
        }
    }
}
