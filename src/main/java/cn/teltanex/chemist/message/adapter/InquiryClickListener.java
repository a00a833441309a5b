/*
 * Opens a titled page for the inquiry at a stored list position, reading its title and URL from
 * the adapter's mData at click time, so that position must still be in range when the tap arrives.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class InquiryClickListener implements OnClickListener {

	final InquiryAdapter adapter;
	final int position;

	InquiryClickListener(InquiryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.openTitledPage(adapter.context,
				adapter.mData.get(position).getTitle(),
				adapter.mData.get(position).getUrl());
	}
}
