package cn.teltanex.chemist.me.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BoundIdCardActivity activity;

    SubmitClickListener(BoundIdCardActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        // Delegates to the activity's submitter, which must be set before this listener can be
        // clicked.
        activity.submitter.submit();
    }
}
