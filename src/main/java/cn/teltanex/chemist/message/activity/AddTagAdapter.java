/*
 * Feeds the tag-picking list of AddTagActivity with one row per TagList entry, each with a name
 * and a checkbox, plus one extra trailing row that shows only an icon. Check state comes from a
 * map keyed by row position that the caller supplies; this adapter reads the map but does not fill
 * it. Each bind attaches new listeners: tag rows get TagCheckboxClickListener and
 * FansGroupCheckListener, and the trailing row gets TagSelectionDoneListener.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.TagList;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AddTagAdapter extends BaseAdapter {
	
	final AddTagActivity activity;
	List<TagList> tagList;
	/**
	 * The constructor replaces this with its argument, so the HashMap created here is dropped once
	 * an adapter is built; a null argument leaves the field null, and getView then skips restoring
	 * check state.
	 */
	Map<Integer,Boolean> checkedMap=new HashMap<Integer, Boolean>();

	public AddTagAdapter(AddTagActivity activity,List<TagList> tagList, Map bin) {
		super();
		this.activity = activity;
		this.tagList = tagList;
		this.checkedMap = bin;
	}

	@Override
	public int getCount() {
		// One more row than there are tags, for the trailing row; e.g. 3 tags give 4 rows, and a
		// null list gives 0 rows.
		return tagList == null ? 0 : tagList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return tagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DrugItemViewHolder holder;
		if (convertView == null) {
			holder = new DrugItemViewHolder(this);
			convertView = ((LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.addtag_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tag_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.tag_checkbox);
			holder.frame = (FrameLayout) convertView.findViewById(R.id.tag_frame);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.add_tag_layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.add_tag_icon);
			holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);
			// Puts the checkbox in the frame's tag so the frame view can reach it through
			// getTag().
			holder.frame.setTag(holder.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (DrugItemViewHolder) convertView.getTag();
		}
		// A position equal to the list size is the extra row added by getCount; e.g. with 3 tags
		// it is position 3.
		if (position == tagList.size()) {
			holder.bottomLayout.setBackgroundResource(R.drawable.common_item_bottom_line);
			holder.icon.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.GONE);
			holder.frame.setOnClickListener(new TagSelectionDoneListener(this));
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.layout.setVisibility(View.VISIBLE);
			if (StringUtils.isValidString(tagList.get(position).tagName, true)) {
				holder.nameView.setText(tagList.get(position).tagName);
			} else {
				holder.nameView.setText("");
			}
			holder.bottomLayout.setBackgroundResource(R.drawable.common_item_bottom_divider_line);
			// When the map is null, setChecked is skipped and a recycled view keeps the previous
			// row's check state.
			if (checkedMap != null) {
				holder.checkBox.setChecked(checkedMap.get(position));
			}
			// The listeners are built again on every bind so a recycled view acts on its current
			// position, not on the one it was first built for.
			holder.frame.setOnClickListener(new TagCheckboxClickListener(this, position));
			holder.checkBox.setOnCheckedChangeListener(new FansGroupCheckListener(this));
		}
		return convertView;
	}
	
}
