/*
 * Binds the top-level drug categories of DrugClassifyActivity to rows and highlights the selected
 * one. Selection is read from the activity's checkedMap, keyed by row position. Each row's
 * background gets a ClassifyClickListener for its own position.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.ClassifyList;

import java.util.List;

class ClassifyAdapter extends BaseAdapter {

	final DrugClassifyActivity activity;
	List<ClassifyList> classifies;

	public ClassifyAdapter(DrugClassifyActivity activity, List<ClassifyList> classifies) {
		super();
		this.activity = activity;
		this.classifies = classifies;
	}

	@Override
	public int getCount() {
		return classifies.size();
	}

	@Override
	public Object getItem(int position) {
		return classifies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassifyViewHolder holder;
		if (convertView == null) {
			holder = new ClassifyViewHolder(this);
			convertView = activity.activity.getLayoutInflater().inflate(R.layout.drug_class_item1, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.class_name);
			holder.background = convertView.findViewById(R.id.name_layout);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}

		holder.nameView.setText(classifies.get(position).className);
		// 名称较长时使用小一号字体
		if (classifies.get(position).className.length() > 6) {
			holder.nameView.setTextSize(15);
		} else {
			holder.nameView.setTextSize(16);
		}
		// Read by position from the activity's map, which ClassifyCallback sizes to the list and
		// ClassifyClickListener updates. A checked row gets a white background and blue text; any
		// other row gets a grey background and dark text.
		Boolean checkedState = activity.checkedMap.get(position);
		// Set again on each bind so a recycled row reports its current position when tapped.
		holder.background.setOnClickListener(new ClassifyClickListener(this, position));
		if (checkedState) {
			holder.background.setBackgroundColor(Color.WHITE);
			holder.nameView.setTextColor(Color.parseColor("#2cadf0"));
		} else {
			holder.background.setBackgroundColor(Color.parseColor("#f4f4f4"));
			holder.nameView.setTextColor(Color.parseColor("#333333"));
		}

		return convertView;
	}
}
