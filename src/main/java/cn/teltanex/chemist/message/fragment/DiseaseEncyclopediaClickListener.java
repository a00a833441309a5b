/*
 * Click handler that logs a tracking event against the fragment's activity, then starts
 * DesaseAndSymptomEncyclopediaActivity from the MessageFragment it was given.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.activity.DesaseAndSymptomEncyclopediaActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;

class DiseaseEncyclopediaClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    DiseaseEncyclopediaClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before navigation, so it is logged even if starting the activity
        // then fails.
        PageTracker.trackEvent(fragment.getActivity(), "疾病百科", "");
         fragment.startActivity(new Intent(fragment
                 .getActivity(), DesaseAndSymptomEncyclopediaActivity.class));
    }
}
