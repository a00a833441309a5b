/*
 * Opens the bound promotion's directoryUrl with PhoneUtils.openLink on a tap. The ModuleAdapter's
 * context is cast to Activity, so the adapter needs an Activity context or the cast throws.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.PromotionList;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class ModuleItemClickListener implements OnClickListener {

	final ModuleAdapter adapter;
	final PromotionList promotion;

	ModuleItemClickListener(ModuleAdapter adapter, PromotionList promotion) {
		this.adapter = adapter;
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.openLink((Activity) adapter.context,
				promotion.directoryUrl);
	}
}
