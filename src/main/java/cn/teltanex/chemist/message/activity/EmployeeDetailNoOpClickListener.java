package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Click listener in EmployeeDetailActivity that intentionally does nothing.
 */
class EmployeeDetailNoOpClickListener implements View.OnClickListener {

    final EmployeeDetailActivity activity;

    /**
     * Creates a new EmployeeDetailNoOpClickListener.
     *
     * @param activity the parent EmployeeDetailActivity
     */
    EmployeeDetailNoOpClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty on purpose. Setting this listener makes the view consume taps without doing anything.
     */
    @Override
    public void onClick(View view) {
    }
}
