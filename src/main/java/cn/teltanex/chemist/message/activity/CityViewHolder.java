/*
 * Holds the name text and tap target of one city row, kept as the row's tag.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

class CityViewHolder {

	TextView cityText;
	View selectView;
	final CityAdapter owner ;

	CityViewHolder(CityAdapter owner){
		this.owner = owner ;
	}
}
