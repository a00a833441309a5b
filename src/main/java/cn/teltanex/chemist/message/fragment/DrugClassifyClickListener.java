/*
 * Click handler that records a tracking event and then starts DrugClassifyActivity from the
 * MessageFragment it was built with.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.activity.DrugClassifyActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;

class DrugClassifyClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    DrugClassifyClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PageTracker.trackEvent(fragment.getActivity(),  "药品大全", "");
         // The fragment, not its activity, starts the screen; the activity only serves as the
         // Intent's context.
         fragment.startActivity(new Intent(fragment.getActivity(), DrugClassifyActivity.class));
    }
}
