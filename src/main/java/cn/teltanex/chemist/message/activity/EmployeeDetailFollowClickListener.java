package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Click listener for the follow button in EmployeeDetailActivity.
 * Delegates to toggleFollow().
 */
class EmployeeDetailFollowClickListener implements View.OnClickListener {

    final EmployeeDetailActivity activity;

    /**
     * Creates a new EmployeeDetailFollowClickListener.
     *
     * @param activity the parent EmployeeDetailActivity
     */
    EmployeeDetailFollowClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Choosing between follow and unfollow is left to toggleFollow. This listener keeps no
        // state.
        activity.toggleFollow();
    }
}
