/*
 * Supplies a list widget with rows for yesterday's invalid consultations, showing each one's
 * nickname, date and reason. getView inflates yesterday_invalid_consult_layout only when no
 * recycled view is passed in. It then stores the found TextViews in a
 * YesterdayInvalidConsultHolder as the view's tag. On reuse it reads that holder back from the
 * tag, so the view lookups happen once per row view before each bind.
 */
package cn.teltanex.chemist.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.YesterdayInvalidConsultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 昨日无效会话
 */
public class YesterdayInvalidConsultAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * The constructor replaces this empty list with the caller's list without copying it, so later
	 * changes to that list show after notifyDataSetChanged; a null argument makes getCount throw.
	 */
	private List<YesterdayInvalidConsultEntity> invalidList = new ArrayList<YesterdayInvalidConsultEntity>();
	
	public YesterdayInvalidConsultAdapter(Context context,
			List<YesterdayInvalidConsultEntity> invalidList) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.invalidList = invalidList;
	}
	
	@Override
	public int getCount() {
		return invalidList.size();
	}

	@Override
	public Object getItem(int position) {
		return invalidList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YesterdayInvalidConsultHolder holder;
		if (convertView == null) {
			holder = new YesterdayInvalidConsultHolder(this);
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.yesterday_invalid_consult_layout, null);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.item_yesterday_invalid_consult_nickname);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_yesterday_invalid_consult_date);
			holder.reasonView = (TextView) convertView.findViewById(R.id.item_yesterday_invalid_consult_reason);
			
			if (convertView == null) {
				return new View(context);
			} else {
				convertView.setTag(holder);
			}
		} else {
			// A recycled view carries the holder attached when it was first created, so no lookups
			// are repeated.
			holder = (YesterdayInvalidConsultHolder) convertView.getTag();
		}
		
		YesterdayInvalidConsultEntity entity = invalidList.get(position);
		
		holder.nicknameView.setText(entity.getNickname());
		holder.dateView.setText(entity.getDate());
		// String concatenation turns a null reason into the text "null" after the label.
		holder.reasonView.setText("原因：" + entity.getReason());
		return convertView;
	}

}
