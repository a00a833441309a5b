/*
 * Sets the activity's counter back to zero whenever the filter popup closes, so the key-event
 * count used to close it starts over on the next opening.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.PopupWindow;

/**
 * Filter popup dismiss listener — resets counter.
 */
class DrugListPopupDismissListener implements PopupWindow.OnDismissListener {

    final DrugListBySymptomActivity activity;

    DrugListPopupDismissListener(DrugListBySymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.counter = 0;
    }
}
