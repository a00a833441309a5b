/*
 * On a tap, builds a new JsBridge on the module adapter's activity and hands it the bound
 * promotion's directoryUrl; each promotion gets its own listener, and no bridge is kept between
 * taps.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.PromotionList;
import cn.teltanex.chemist.pubblico.business.JsBridge;

class IndexModuleClickListener implements OnClickListener {

	final IndexModuleCAdapter adapter;
	final PromotionList promotion;

	IndexModuleClickListener(IndexModuleCAdapter adapter, PromotionList promotion) {
		this.adapter = adapter;
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		JsBridge jsBridge = new JsBridge(adapter.activity);
		jsBridge.handleUrl(promotion.directoryUrl);
	}
}
