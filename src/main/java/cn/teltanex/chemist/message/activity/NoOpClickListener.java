/*
 * Click handler for the employee detail screen whose onClick has an empty body, so a click on its
 * view triggers nothing.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final EmployeeDetailActivity activity;

    NoOpClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
