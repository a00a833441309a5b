package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class DrugPriceConfirmListener implements View.OnClickListener {
    final EmployeeSeeCommonDrugListActivity activity;

    DrugPriceConfirmListener(EmployeeSeeCommonDrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String price = activity.priceEdit.getText().toString();
        // An empty result from normalizePrice leaves the screen open and the drug unchanged.
        if (!activity.normalizePrice(price).equals("")) {
            activity.drug.setDrugPrice(activity.normalizePrice(price));
            List drugList = new ArrayList<>();
            drugList.add(activity.drug);
            // The caller receives a one-drug list under "choosedDrug" and the card's "messageId".
            // The code -1 equals Activity.RESULT_OK.
            Intent data = new Intent();
            data.putExtra("choosedDrug", (Serializable) drugList);
            data.putExtra("messageId", activity.getIntent().getStringExtra("messageId"));
            activity.setResult(-1, data);
            activity.finish();
        }
    }
}
