/*
 * Shows the employee's chemist license image in the consult layout when a license address is
 * present. The image view is hidden and the progress bar shown before loading starts, and
 * LicenseImageLoadCallback reverses both when the load ends.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class LicenseImageClickListener implements View.OnClickListener {
    final EmployeeDetailActivity activity;

    LicenseImageClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A blank or missing license leaves the panel closed, so the click does nothing.
        if (StringUtils.isNotBlank(activity.employee.chemistLicense)) {
            activity.consultLayout.setVisibility(View.VISIBLE);
            activity.storeIcon.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(
                activity.context,
                activity.storeIcon,
                activity.employee.chemistLicense,
                new LicenseImageLoadCallback(this)
            );
        }
    }
}
