/*
 * Opens the link for one home-page ad: on a tap, it passes the bound entity's imgUrl and the pager
 * adapter's activity to PhoneUtils.openLink, with one listener per image entity.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.HomeRelationImgList;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class IndexAdClickListener implements OnClickListener {

	final IndexTopAdPagerAdapter adapter;
	final HomeRelationImgList imageEntity;

	IndexAdClickListener(IndexTopAdPagerAdapter adapter, HomeRelationImgList imageEntity) {
		this.adapter = adapter;
		this.imageEntity = imageEntity;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.openLink(adapter.activity, imageEntity.imgUrl);
	}
}
