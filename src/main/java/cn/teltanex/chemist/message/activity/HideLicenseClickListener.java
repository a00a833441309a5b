/*
 * On click, hides the consult layout of the employee detail screen, closing the license image
 * panel that LicenseImageClickListener opens.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class HideLicenseClickListener implements View.OnClickListener {
    final EmployeeDetailActivity activity;

    HideLicenseClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.consultLayout.setVisibility(View.GONE);
    }
}
