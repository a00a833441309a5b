package cn.teltanex.chemist.me.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BoundIdCardActivity activity;

    SubmitClickListener(BoundIdCardActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Opens the photo picker for the ID card photo; the result comes back through the
        // activity's onActivityResult.
        activity.photoPicker.show();
    }
}
