/*
 * Caches one drug-choice row's views: product image, three tag icons, name, spec, price, stock
 * icon and the selection check box, plus its adapter.
 */
package cn.teltanex.chemist.message.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ChooseDrugViewHolder {
	final ChooseDrugAdapter adapter;

	ChooseDrugViewHolder(ChooseDrugAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView drugImage;
	ImageView tagImage1;
	ImageView tagImage2;
	ImageView tagImage3;
	TextView nameText;
	TextView specText;
	TextView priceText;
	ImageView stockImage;
	CheckBox checkBox;
}
