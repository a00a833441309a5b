package cn.teltanex.chemist.message.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.CommonLanguageEntity;

import java.util.ArrayList;
import java.util.List;

// 列表适配器
public class EditCommonLanguageListActivity$ComLanguageListAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the activity's list, so the adapter and the activity
	 * share one list.
	 */
	List<CommonLanguageEntity> comLanguageList = new ArrayList<CommonLanguageEntity>();
	private LayoutInflater layoutInflater;
	final EditCommonLanguageListActivity activity;

	public EditCommonLanguageListActivity$ComLanguageListAdapter(EditCommonLanguageListActivity editCommonLanguageListActivity,
			List<CommonLanguageEntity> list) {
		this.activity = editCommonLanguageListActivity;
		this.comLanguageList = list;
		// Requires activity.context to be set already; onCreate assigns it before creating the
		// adapter.
		layoutInflater = LayoutInflater.from(activity.context);
	}

	@Override
	public int getCount() {
		return comLanguageList.size();
	}

	@Override
	public Object getItem(int position) {
		return comLanguageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across inserts or deletes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComLanguageViewHolder holder;
		if (convertView == null) {
			// Views are inflated only when no recycled row is given. Otherwise the holder stored
			// in the tag is reused.
			holder = new ComLanguageViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.item_edit_comm_list, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
			holder.rootView = (View) convertView.findViewById(R.id.dual_line);
			convertView.setTag(holder);
		} else {
			holder = (ComLanguageViewHolder) convertView.getTag();
		}
		// The row shows the phrase body (words), not its title.
		holder.titleText.setText(comLanguageList.get(position).getWords());
		// Listeners are rebuilt on every bind because a recycled row may now stand for a different
		// position.
		holder.titleText.setOnClickListener(new ComLanguageItemClickListener(this, position));
		holder.titleText.setOnLongClickListener(new ComLanguageItemLongClickListener(this, position));
		// The divider is hidden on the last row only. Both branches must set visibility, or a
		// recycled row would keep a stale state.
		if (position == comLanguageList.size() - 1) {
			holder.rootView.setVisibility(View.GONE);
		} else {
			holder.rootView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
