/*
 * Grid adapter for the tag choices on the write-post screen. It reads the activity's tagList
 * directly, so the count and items follow that list. The tag at nowPosition gets the selected
 * background and every other tag the normal one. setSelection only stores the index, so callers
 * must refresh the adapter to redraw.
 */
package cn.teltanex.chemist.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.Tag;

/**
 * @描述 标签适配器
 *
 */
public class  TagGridAdapter extends BaseAdapter{
	final WritePostActivity activity;
	/**
	 * -1 matches no position, so no tag looks selected at first.
	 */
	private int nowPosition = -1;
	
	public TagGridAdapter(WritePostActivity activity) {
		this.activity = activity;
	}

	public void setSelection(int position){
		nowPosition = position;
	}
	@Override
	public int getCount() {
		return activity.tagList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder viewHolder;
		// A recycled row takes its holder from the view tag; only new rows are inflated and looked
		// up.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context4).inflate(R.layout.view_biaoqian, null);
			viewHolder = new TagViewHolder(this);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.biaoqian_text);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (TagViewHolder) convertView.getTag();
		}
		Tag tag = activity.tagList.get(position);
		viewHolder.textView.setText(tag.getTagName());
		
		// Both branches set the background on every bind, so a recycled row that was selected does
		// not keep its highlight.
		if (position == nowPosition) {
			//选中
			viewHolder.textView.setBackgroundResource(R.drawable.bq4);
		}else {
			viewHolder.textView.setBackgroundResource(R.drawable.bq5);
		}
		return convertView;
	}


}
