/*
 * Handles taps in DrugDetailActivity's popup menu by row position. Row 0 closes the popup and,
 * once drug info is loaded, opens a share dialog for the drug. Row 1 closes the popup and starts
 * MainActivity. Any other position does nothing.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.SharePopup;

/**
 * Popup menu in DrugDetailActivity: share the drug or go to the main screen.
 */
class DrugDetailMenuClickListener implements AdapterView.OnItemClickListener {

    final DrugDetailActivity activity;

    DrugDetailMenuClickListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.sharePopup.dismiss();
                // Without loaded drug info the popup still closes, but nothing is shared.
                if (activity.drugInfo != null) {
                    SharePopup sharePopup = new SharePopup(activity.context);
                    sharePopup.setTitle(activity.drugInfo.drugName);
                    sharePopup.setText("");
                    sharePopup.setImageUrl(activity.drugInfo.picPath);
                    // The share link is the reference drug page URL signed with the drug id
                    // through ApiUrls.signUrl; the title and picture also come from drugInfo.
                    sharePopup.setShareUrl(
                            ApiUrls.signUrl(ApiUrls.drugInfoPageRefUrl, activity.drugInfo.drugId));
                    sharePopup.buildShareDialog(1);
                }
                break;
            case 1:
                activity.sharePopup.dismiss();
                activity.startActivity(new Intent(activity.context, MainActivity.class));
                break;
        }
    }
}
