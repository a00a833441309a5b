/*
 * Caches a hot-sale grid cell's drug image, name and price views, plus its adapter.
 */
package cn.teltanex.chemist.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotSaleViewHolder {
	final HotSaleGridViewAdapter adapter;

	HotSaleViewHolder(HotSaleGridViewAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView drugImage;
	TextView nameText;
	TextView priceText;
}
