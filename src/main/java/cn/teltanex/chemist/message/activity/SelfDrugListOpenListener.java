package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the pharmacist's medication list from the chat menu; the list comes back to
 * ChatActivityEmployee.onActivityResult.
 */
class SelfDrugListOpenListener implements View.OnClickListener {
    final ChatActivityEmployee activity;

    SelfDrugListOpenListener(ChatActivityEmployee activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMenuButton.setVisibility(View.GONE);
        activity.startActivityForResult(new Intent(activity, EmployeeSeeSelfDrugListActivity.class), 1444);
    }
}
