/*
 * Caches one editable drug row's views: image, tag, name, spec, stock icon, the add/subtract
 * counter and its number field, price, the edit and remove icons, and the top and bottom lines.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.view.AddAndSubView;

class EditDrugViewHolder {
	final EditDrugListAdapter adapter;

	EditDrugViewHolder(EditDrugListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView drugImage;
	ImageView tagImage;
	TextView nameText;
	TextView specText;
	ImageView stockImage;
	AddAndSubView counter;
	EditText numberEdit;
	TextView priceText;
	ImageView editImage;
	ImageView removeImage;
	View topLine;
	View bottomLine;
}
