/*
 * Opens a month picker dialog for the income bill. It hides one inner field of the picker and
 * preselects the month shown in monthText. It also limits the selectable range and attaches
 * listeners that validate and apply the choice. The label text is the only source for the initial
 * year and month.
 */
package cn.teltanex.chemist.me.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.DateUtils;

import java.util.Calendar;

class IncomeDatePickClickListener implements View.OnClickListener {

    final IncomeBillActivity activity;

    IncomeDatePickClickListener(IncomeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // 日期选择器
        LinearLayout yearMonDayLayout = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.date_picker_yearmonday, null);
        final DatePicker pick = (DatePicker) yearMonDayLayout.findViewById(R.id.id_pick);
        // This hides the third child of the picker's inner container. It depends on the picker's
        // internal view layout, not on a public API.
        if (pick != null) {
            ((ViewGroup) ((ViewGroup) pick.getChildAt(0)).getChildAt(0)).getChildAt(2)
                    .setVisibility(View.GONE);
        }
        pick.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        pick.setCalendarViewShown(false);
        // monthText must hold digits, a year marker, digits and a month marker, as
        // DatePickConfirmListener2 writes it. For example, year Y plus the marker, then 11 plus
        // the marker, gives year Y and month index 10. Any other format makes substring or
        // parseInt throw.
        String date = activity.monthText.getText().toString();
        int year = Integer.parseInt(date.substring(0, date.indexOf("\u5e74")));
        int month = Integer.parseInt(date.substring(date.indexOf("\u5e74") + 1, date.indexOf("\u6708"))) - 1;
        // The day is the activity calendar's day clamped to the shown month's length. A stored day
        // of 31 in a 30-day month gives 30. clear() removes leftover time fields before set() is
        // called.
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(year, month, 1);
        pick.init(year, month, Math.min(activity.calendar.get(Calendar.DAY_OF_MONTH),
                shown.getActualMaximum(Calendar.DAY_OF_MONTH)), null);
        // Dates before the lower bound cannot be selected. Future months are still selectable and
        // are rejected only by the confirm listener.
        pick.setMinDate(DateUtils.toMillis("2016-01-01"));
        pick.setMaxDate(DateUtils.toMillis("3000-01-30"));
        builder.setView(yearMonDayLayout);

        builder.setTitle("\u8bbe\u7f6e\u65e5\u671f");
        builder.setPositiveButton("\u786e\u5b9a", new DatePickConfirmListener2(this, pick));
        builder.setNegativeButton("\u53d6\u6d88", new DatePickCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
