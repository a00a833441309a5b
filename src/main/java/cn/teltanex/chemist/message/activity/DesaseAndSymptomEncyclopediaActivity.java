/*
 * Hosts two encyclopedia tabs on one screen. onCreate sets the two radio labels, adds the disease
 * fragment as the first visible page and hands tab changes to a TabCheckListener built with this
 * activity. The page on show is kept in currentFragment, which onResume and onPause pass to
 * PageTracker so each visit is timed against that fragment.
 */
package cn.teltanex.chemist.message.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.fragment.DiseaseEncyclopediaFragmentNew;
import cn.teltanex.chemist.message.fragment.SymptomEncyclopediaFragmentNew;
import cn.teltanex.chemist.pubblico.activity.BaseFragmentActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;

/**
 * 疾病百科、症状百科合二为一
 */
public class DesaseAndSymptomEncyclopediaActivity extends BaseFragmentActivity {
	private RadioGroup radioGroup;
	DiseaseEncyclopediaFragmentNew diseaseFragment;
	SymptomEncyclopediaFragmentNew symptomFragment;
	/**
	 * Set in initFragments during onCreate, so it is non-null by the first onResume.
	 */
	Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_symptom_encyclopedia);
		showBackButton();
		setRadioOptions("疾病百科", "症状百科");
		
		initFragments();
		initRadioGroup();
	}
	
	private void initRadioGroup() {
		radioGroup = (RadioGroup)findViewById(R.id.base_radio_group);
		radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}
	
	private void initFragments() {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		
		diseaseFragment = new DiseaseEncyclopediaFragmentNew();
		// The fragment goes into the base layout's container; no other fragment is added at start.
		trans.add(R.id.base_fragment_layout, diseaseFragment);
		trans.show(diseaseFragment);
		this.currentFragment = diseaseFragment;
		
		//需要提交事务
		trans.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.trackPageStart(this,currentFragment);
	}
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.trackPageEnd(this,currentFragment);
		
	}
}
