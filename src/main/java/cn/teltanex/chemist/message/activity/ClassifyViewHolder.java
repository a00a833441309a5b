/*
 * Keeps the name text and clickable background of one category row so a recycled row skips
 * findViewById.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.TextView;

class ClassifyViewHolder {

	final ClassifyAdapter adapter;
	TextView nameView;
	View background;

	ClassifyViewHolder(ClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
