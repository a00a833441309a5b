/*
 * Shows the sorted fans of SalseClerkFansActivity as rows with an avatar and a name, grouped under
 * headers by the first character of each fan's group. A header appears only on the first row of
 * its group, found by findGroupPosition; SalesClerkFansLetterListener uses the same method to jump
 * to a letter. Each row's click area gets a StoreFansChatClickListener that starts a chat with
 * that fan.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.List;

class StoreFansAdapter extends BaseAdapter {
	final SalseClerkFansActivity activity;
	private List<StoreFans> fans;

	public StoreFansAdapter(SalseClerkFansActivity activity, List list) {
		super();
		this.activity = activity;
		fans = list;
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return getFansAt(position);
	}

	public StoreFans getFansAt(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreFansViewHolder holder = null;
		if (convertView == null) {
			holder = new StoreFansViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_store_fans, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.fans_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.fans_name_text);
			holder.groupText = (TextView) convertView.findViewById(R.id.group_text);
			holder.groupHeader = convertView.findViewById(R.id.group_header);
			holder.clickArea = convertView.findViewById(R.id.click_area);
			convertView.setTag(holder);
		}
		// The tag is read back for new and reused rows alike, so one code path binds both.
		holder = (StoreFansViewHolder) convertView.getTag();

		// Example: with groups A, A, B, row 1 has initial 'A', whose first position is 0, so its
		// header is hidden; row 2 has 'B', first seen at 2, so its header shows. This works only
		// while the list is sorted by group.
		int section = getGroupInitial(position);
		if (position == findGroupPosition(section)) {
			holder.groupText.setVisibility(View.VISIBLE);
			holder.groupText.setText(fans.get(position).getGroup());
			holder.groupHeader.setVisibility(View.VISIBLE);
		} else {
			holder.groupText.setVisibility(View.GONE);
			holder.groupHeader.setVisibility(View.GONE);
		}

		if ((fans != null) && (fans.size() > 0)) {
			StoreFans f = fans.get(position);
			ImageLoader2.display(activity.context, holder.avatar, f.getAvatar(), R.drawable.user_img, R.drawable.user_img);
			holder.nameText.setText(f.getFansName());
			// A new listener is set on each bind so that a recycled row stays tied to the fan it
			// now shows.
			holder.clickArea.setOnClickListener(new StoreFansChatClickListener(this, f));
		}

		return convertView;
	}

	/**
	 * Returns the char code of the group's first character, so every fan needs a non-empty group.
	 */
	public int getGroupInitial(int position) {
		return fans.get(position).getGroup().charAt(0);
	}

	/**
	 * Scans linearly for the first row whose group starts with section, returning -1 when none
	 * does.
	 */
	public int findGroupPosition(int section) {
		int position = -1;
		for (int i = 0; i < getCount(); i++) {
			if (fans.get(i).getGroup().charAt(0) == section) {
				position = i;
				break;
			}
		}
		return position;
	}
}
