package cn.teltanex.chemist.message.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the filter popup when the menu key is seen on the second key event.
 */
class DrugListBackKeyListener implements View.OnKeyListener {

    final DrugListBySymptomActivity activity;

    DrugListBackKeyListener(DrugListBySymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every key event counts, press and release alike; the popup closes only when the menu key
        // arrives as the second event.
        activity.counter++;
        if (keyCode == KeyEvent.KEYCODE_MENU && activity.counter == 2) {
            activity.filterPopup.dismiss();
        }
        return false;
    }
}
