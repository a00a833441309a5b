/*
 * Hosts the password-reset screen, which has a phone tab and an email tab. At creation only the
 * phone fragment is built and added to the container, and it is recorded as the current fragment.
 * Tab changes on the radio group are handled by a listener built with this activity. The current
 * fragment is reported to PageTracker on each resume and pause.
 */
package cn.teltanex.chemist.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.fragment.ResetByEmailFragment;
import cn.teltanex.chemist.me.fragment.ResetByPhoneFragment;
import cn.teltanex.chemist.pubblico.activity.BaseFragmentActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;

public class ResetPasswordActivity extends BaseFragmentActivity {
    /**
     * Holds the fragment that is reported to PageTracker in onResume and onPause. It is set to the
     * phone fragment in initFragments.
     */
    Fragment currentFragment;
    ResetByPhoneFragment phoneFragment;
    ResetByEmailFragment emailFragment;

    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_password);
        showBackButton();

        // Sets the labels of the two tab options: phone reset first, email reset second.
        setRadioOptions("手机找回", "邮箱找回");

        initFragments();
        initRadioGroup();
    }

    private void initRadioGroup() {
        radioGroup = (RadioGroup) findViewById(R.id.rg_find_password);
        radioGroup.setOnCheckedChangeListener(new ResetTabCheckListener(this));
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        phoneFragment = new ResetByPhoneFragment();
        ft.add(R.id.find_password_container, phoneFragment);
        // The phone fragment is added and shown first, so it is the initial tab. emailFragment is
        // not created here.
        ft.show(phoneFragment);
        currentFragment = phoneFragment;

        // commit schedules the transaction to run later, but currentFragment has already been set
        // and does not wait for the fragment to attach.
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onFragmentResume(this, currentFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onFragmentPause(this, currentFragment);
    }
}
