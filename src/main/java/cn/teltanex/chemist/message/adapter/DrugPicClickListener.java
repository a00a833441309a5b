/*
 * Opens the picture viewer for one drug image: the listener keeps its page index and the shared
 * picture list, and on a tap hands both to PhoneUtils.showPictures.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.ArrayList;

class DrugPicClickListener implements OnClickListener {

	final DrugPicPagerAdapter adapter;
	final int index;
	final ArrayList pictures;

	DrugPicClickListener(DrugPicPagerAdapter adapter, int index, ArrayList pictures) {
		this.adapter = adapter;
		this.index = index;
		this.pictures = pictures;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.showPictures(adapter.activity, index, pictures);
	}
}
