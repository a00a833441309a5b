/*
 * Holds one province row's name, tap container and current-location mark, kept as the row's tag.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

class ProvinceViewHolder {
   final ProvinceAdapter owner  ;
	TextView nameText;
	View container;
	TextView currentMark;
	
	ProvinceViewHolder(ProvinceAdapter owner ){
		this.owner = owner ;
	}
}
