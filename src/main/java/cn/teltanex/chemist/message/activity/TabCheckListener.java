/*
 * Switches the encyclopedia tabs by building one fragment transaction on the activity's support
 * fragment manager. The first time the symptom tab is checked, the symptom fragment is created and
 * added into base_fragment_layout. After that, checking a tab shows its fragment and hides the
 * other, and any id other than option2_btn counts as the disease tab. currentFragment is set to
 * whichever fragment is shown.
 */
package cn.teltanex.chemist.message.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.fragment.SymptomEncyclopediaFragmentNew;

/**
 * Switches the encyclopedia between the disease tab (option 1) and the symptom tab (option 2); the
 * symptom page is made on its first selection.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DesaseAndSymptomEncyclopediaActivity activity;

	TabCheckListener(DesaseAndSymptomEncyclopediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
		if (checkedId == R.id.option2_btn) {
			if (activity.symptomFragment == null) {
				activity.symptomFragment = new SymptomEncyclopediaFragmentNew();
				trans.add(R.id.base_fragment_layout, activity.symptomFragment);
			}
			trans.hide(activity.diseaseFragment);
			trans.show(activity.symptomFragment);
			activity.currentFragment = activity.symptomFragment;
		} else {
			// Until the symptom tab has been chosen once, there is no symptom fragment to hide.
			if (activity.symptomFragment != null) {
				trans.hide(activity.symptomFragment);
			}
			trans.show(activity.diseaseFragment);
			activity.currentFragment = activity.diseaseFragment;
		}
		trans.commit();
	}
}
