/*
 * Switches the reset-password screen between its phone and email fragments when a tab is checked.
 * Each fragment is created lazily and added to the container the first time its tab is chosen.
 * Later switches only hide one fragment and show the other, so both keep their state. Page
 * tracking moves from the activity's currentFragment to the newly shown fragment. The activity's
 * phoneFragment, emailFragment and currentFragment fields carry this state between calls.
 */
package cn.teltanex.chemist.me.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.fragment.ResetByEmailFragment;
import cn.teltanex.chemist.me.fragment.ResetByPhoneFragment;
import cn.teltanex.chemist.pubblico.util.PageTracker;

class ResetTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ResetPasswordActivity activity;

    ResetTabCheckListener(final ResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction is begun on every check but committed only inside a matched case, so
        // an unknown id changes nothing.
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        switch(checkedId) {
            case R.id.reset_tab_phone: {
                if(this.activity.phoneFragment == null) {
                    this.activity.phoneFragment = new ResetByPhoneFragment();
                }

                // Phone slides in from the left and email from the right, so the animation
                // direction follows the tab order.
                transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                // isAdded decides between adding and only showing, so each fragment is added to
                // the container once.
                if(!this.activity.phoneFragment.isAdded()) {
                    transaction.hide(this.activity.emailFragment).add(R.id.reset_fragment_container, this.activity.phoneFragment).show(this.activity.phoneFragment).commit();
                }
                else {
                    transaction.hide(this.activity.emailFragment).show(this.activity.phoneFragment).commit();
                }

                // End is recorded for the old fragment before currentFragment changes, then start
                // for the new one. Reversing the order would log both events against the same
                // page.
                PageTracker.trackPageEnd(this.activity, this.activity.currentFragment);
                this.activity.currentFragment = this.activity.phoneFragment;
                PageTracker.trackPageStart(this.activity, this.activity.currentFragment);
                return;
            }
            case R.id.reset_tab_email: {
                if(this.activity.emailFragment == null) {
                    this.activity.emailFragment = new ResetByEmailFragment();
                }

                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                if(!this.activity.emailFragment.isAdded()) {
                    transaction.hide(this.activity.phoneFragment).add(R.id.reset_fragment_container, this.activity.emailFragment).show(this.activity.emailFragment).commit();
                }
                else {
                    transaction.hide(this.activity.phoneFragment).show(this.activity.emailFragment).commit();
                }

                PageTracker.trackPageEnd(this.activity, this.activity.currentFragment);
                this.activity.currentFragment = this.activity.emailFragment;
                PageTracker.trackPageStart(this.activity, this.activity.currentFragment);
                return;
            }
        }
    }
}
