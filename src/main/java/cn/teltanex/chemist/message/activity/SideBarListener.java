package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.OtherDeseaseInfo;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.view.LetterSelectListener;

/**
 * Scrolls the disease page to the letter group picked on the side bar, measured as the symptom
 * page does: 44.5dp a row, 27.5dp a group header, plus 61dp with common diseases or 30.5dp
 * without.
 */
class SideBarListener implements LetterSelectListener {
	final DiseaseEncyclopediaActivityNew activity;

	SideBarListener(DiseaseEncyclopediaActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String letter) {
		int rows = 0;
		for (int k = 0; k < activity.otherDiseases.size(); k++) {
			OtherDeseaseInfo group = activity.otherDiseases.get(k);
			if (group.head != null && group.head.equalsIgnoreCase(letter)) {
				double offset = activity.diseases.size() > 0
						? (activity.diseases.size() + rows) * 44.5D + k * 27.5D + 61.0D
						: rows * 44.5D + k * 27.5D + 30.5D;
				activity.scrollView.scrollTo(0, DensityUtil.dip2px(activity.activity, (float) offset));
				return;
			}
			if (group.diseaseList != null) {
				rows += group.diseaseList.size();
			}
		}
	}
}
