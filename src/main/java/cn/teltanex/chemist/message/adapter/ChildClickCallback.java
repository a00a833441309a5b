/*
 * Reports a tap on a child view, with its parent, section and item.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;

public interface ChildClickCallback {
	void onChildClick( View parentView, View childView, Integer section, Object item );
}
