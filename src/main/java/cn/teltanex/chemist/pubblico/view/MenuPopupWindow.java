/*
 * Wraps a ListView whose adapter builds each row from icons[i] and texts[i]. The row count follows
 * texts, so icons needs at least as many entries. show drops the list below the anchor given to
 * the constructor, and item clicks go straight to the ListView's listener.
 */
package cn.teltanex.chemist.pubblico.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A drop-down menu under an anchor view: one row per icon and text; a tap goes to the item listener. */
public class MenuPopupWindow extends PopupWindow {

	private final View anchor;
	private final ListView list;

	public MenuPopupWindow(Context context, View anchor, final int[] icons, final String[] texts) {
		super(context);
		this.anchor = anchor;
		// Sizes below are dp converted to pixels with the screen density: at density 2, 12 dp of
		// padding is 24 px and the icon is 40 px square.
		final float density = context.getResources().getDisplayMetrics().density;
		list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return texts.length;
			}

			@Override
			public Object getItem(int position) {
				return texts[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is built on every call; convertView is not reused.
				LinearLayout row = new LinearLayout(parent.getContext());
				row.setGravity(Gravity.CENTER_VERTICAL);
				int pad = (int) (12 * density);
				row.setPadding(pad, pad, pad * 2, pad);
				ImageView icon = new ImageView(parent.getContext());
				icon.setImageResource(icons[position]);
				row.addView(icon, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
				TextView text = new TextView(parent.getContext());
				text.setText(texts[position]);
				text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
				text.setPadding(pad, 0, 0, 0);
				row.addView(text);
				return row;
			}
		});
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, outside touchable and a set background let a tap outside the popup close it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void show() {
		showAsDropDown(anchor);
	}
}
