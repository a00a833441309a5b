/*
 * Holds the name text and tap target of one department row, kept as its tag.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

class SectionViewHolder {

	TextView sectionText;
	View sectionView;
	final SectionAdapter owner; 
	
	SectionViewHolder(SectionAdapter owner){
		this.owner = owner ;
	}
}
