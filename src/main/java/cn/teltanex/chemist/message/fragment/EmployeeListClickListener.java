/*
 * Click handler that logs a tracking event and then opens MoreEmployeeListActivity, using the
 * MessageFragment passed at construction.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.activity.MoreEmployeeListActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;

class EmployeeListClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    EmployeeListClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event uses an empty final argument, as in the other tracking listeners of this
        // fragment.
        PageTracker.trackEvent(fragment.getActivity(), "药师列表", "");
         fragment.startActivity(new Intent(fragment.getActivity(), MoreEmployeeListActivity.class));
    }
}
