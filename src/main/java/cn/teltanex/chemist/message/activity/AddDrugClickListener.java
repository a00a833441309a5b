/*
 * Opens the drug picker for the self-drug list screen, unless the selected list already holds ten
 * or more items, in which case it only shows a toast.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class AddDrugClickListener implements View.OnClickListener {
    final EmployeeSeeSelfDrugListActivity activity;

    AddDrugClickListener(EmployeeSeeSelfDrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At exactly 10 items the picker is refused, so this button can never grow the list past
        // 10.
        if (activity.selectedDrugs.size() >= 10) {
            ToastUtils.show("用药单最多只能添加10件商品");
        } else {
            Intent intent = new Intent(activity.context, ChooseDrugActivity.class);
            // The current count goes under "size", and 1443 is the request code that the
            // activity's result handling has to match.
            intent.putExtra("size", activity.selectedDrugs.size());
            activity.startActivityForResult(intent, 1443);
        }
    }
}
