/*
 * Caches one inquiry row's title, price, date, count, score and two divider views, with its
 * adapter.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.ScoreView;

class InquiryViewHolder {
	final InquiryAdapter adapter;

	InquiryViewHolder(InquiryAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleText;
	TextView priceText;
	TextView dateText;
	TextView countText;
	ScoreView scoreView;
	
	View divider1;
	View divider2;
}
