package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/** The icon menu of the detail screens: the same drop-down menu as MenuPopupWindow. */
public class IconMenuPopup extends MenuPopupWindow {

	public IconMenuPopup(Context context, View anchor, int[] icons, String[] labels) {
		super(context, anchor, icons, labels);
	}

	public void setOnMenuItemClickListener(AdapterView.OnItemClickListener listener) {
		setOnItemClickListener(listener);
	}
}
