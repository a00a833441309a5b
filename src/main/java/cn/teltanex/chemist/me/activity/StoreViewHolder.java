/*
 * Caches the views of one store row so that StoreListAdapter2.getView looks them up once per
 * inflated row and reuses them through the view tag.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class StoreViewHolder{
	final StoreListAdapter2 adapter;
	StoreViewHolder(StoreListAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	View dividerView,lineView;
	ImageView checkView;
}
