/*
 * Checks the year and month chosen in the income dialog's picker against today. If the choice is
 * not in the future, it writes that month to the activity's label and requests its income. A later
 * choice shows a toast and passes false to DialogUtil.setClosable. The day field of the picker is
 * never read.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;

import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.util.Calendar;

class DatePickConfirmListener2 implements DialogInterface.OnClickListener {

    final IncomeDatePickClickListener owner;

    final DatePicker picker;

    DatePickConfirmListener2(IncomeDatePickClickListener owner, DatePicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int year = picker.getYear();
        // getMonth is zero-based, so January is 0; the label and the request therefore use month +
        // 1.
        int month = picker.getMonth();
        Calendar calendar = Calendar.getInstance();
        // The year is compared first, and the month only when the years are equal. With the
        // current month index at 2, picking index 4 of this year fails the second test, while any
        // month of last year passes.
        if (year > calendar.get(Calendar.YEAR)) {
            ToastUtils.show("\u9009\u62e9\u5e74\u4efd\u4e0d\u80fd\u5927\u4e8e\u5f53\u524d\u5e74\u4efd");
            DialogUtil.setClosable(dialog, false);
        } else if (year == calendar.get(Calendar.YEAR) && month > calendar.get(Calendar.MONTH)) {
            ToastUtils.show("\u9009\u62e9\u6708\u4efd\u4e0d\u80fd\u5927\u4e8e\u5f53\u524d\u6708\u4efd");
            DialogUtil.setClosable(dialog, false);
        } else {
            DialogUtil.setClosable(dialog, true);
            owner.activity.monthText.setText(year + "\u5e74" + (month + 1) + "\u6708");
            // requestIncome gets type "1" for the current month and "2" for any earlier month.
            // resetAmounts clears the shown figures before either request.
            if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)) {
            	owner.activity.resetAmounts();
                owner.activity.requestIncome("" + year, "" + (month + 1), "1");
            } else {
            	owner.activity.resetAmounts();
                owner.activity.requestIncome("" + year, "" + (month + 1), "2");
            }
        }
    }
}
