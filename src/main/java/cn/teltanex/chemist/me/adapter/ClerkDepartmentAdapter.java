/*
 * Backs a checkable department list for ClerkBecomeEmployeeActivity. getView shows each
 * DepartmentTag's name and ticks the box when isSelected holds true for that row position. It also
 * attaches a new ClerkDepartmentClickListener that receives the adapter, the position and the
 * row's holder. This class only reads isSelected, so rows start unticked until other code puts
 * entries there. getSelectItemId turns the ticked positions into a comma-joined id string.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.ClerkBecomeEmployeeActivity;
import cn.teltanex.chemist.message.entity.DepartmentTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClerkDepartmentAdapter extends BaseAdapter{
	ClerkBecomeEmployeeActivity context;
	ArrayList<DepartmentTag> departmentTagList = new ArrayList<DepartmentTag>();//当前列表显示的数据
	/**
	 * Maps row position to ticked state. getSelectItemId unboxes every value, so values must not
	 * be null; a missing key reads as unticked in getView.
	 */
	Map<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
	int selectNum = 0;
	
	public ClerkDepartmentAdapter(ClerkBecomeEmployeeActivity context,ArrayList<DepartmentTag> departmentTagList){
		this.context = context;
		this.departmentTagList = departmentTagList;
	}
	
	/**
	 * 获取被选中项目的id
	 * @return 形如1,2,3
	 */
	public String getSelectItemId(){
		String result = "";
		for (int i : isSelected.keySet()) {
			// A comma goes before each selected id. For example, ticked positions 0 and 2 with
			// sectionsId 5 and 9 build ",5,9", and the next step returns "5,9". An empty or
			// all-false map returns "".
			result = isSelected.get(i) ? result +","+departmentTagList.get(i).sectionsId : result;
		}
		// 将首个逗号去除
		result = !"".equals(result) ? result.substring(1, result.length()) : result;
		return result;
	}
	
	@Override
	public int getCount() {
		return departmentTagList.size();
	}

	@Override
	public Object getItem(int position) {
		return departmentTagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 初始化holder
		ClerkDepartmentHolder holder = null;
		if(convertView == null){
			holder = new ClerkDepartmentHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.department_list_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.department_list_item_select);
			holder.nameView = (TextView) convertView.findViewById(R.id.department_list_item_name);
			holder.rootView = convertView.findViewById(R.id.department_list_item_root);
			convertView.setTag(holder);
		}else {
			holder = (ClerkDepartmentHolder) convertView.getTag();
		}
		DepartmentTag departmentTag = departmentTagList.get(position);
		if(departmentTag != null){
			
			// A name longer than four characters shows only its first four characters plus "...".
			// sectionsName must be non-null.
			if(departmentTag.sectionsName.length() > 4){//判断当科室名字文字过长,不正常显示时,后面用...代替
				String tempName = departmentTag.sectionsName.substring(0, 4) + "...";
				holder.nameView.setText(tempName);
			}else{
				holder.nameView.setText(departmentTag.sectionsName);
			}
		}
		holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		// A new listener is set on every bind, so a recycled row acts on the position it now
		// shows.
		holder.rootView.setOnClickListener(new ClerkDepartmentClickListener(this,position,holder));
		return convertView;
	}
	
}
