/*
 * Drives the department checklist for CommonUserBecomeEmployeeActivity. Rows reuse one inflated
 * department_list_item through a DepartmentHolder kept in the view tag. Each bind sets the name,
 * sets the box from isSelected by position, and installs a DepartmentClickListener holding this
 * adapter, the position and the holder. isSelected is never written in this class. getSelectItemId
 * reads the true entries to build an id list such as "1,2,3".
 */
package cn.teltanex.chemist.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.CommonUserBecomeEmployeeActivity;
import cn.teltanex.chemist.message.entity.DepartmentTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 科室列表适配器
 */
public class DepartmentAdapter extends BaseAdapter{
	CommonUserBecomeEmployeeActivity context;
	ArrayList<DepartmentTag> departmentTagList = new ArrayList<DepartmentTag>();//当前列表显示的数据
	/**
	 * Keyed by list position, not by sectionsId. getView treats an absent key as false, while
	 * getSelectItemId unboxes the value directly, so stored values must be non-null.
	 */
	Map<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
	int selectNum = 0;
	
	public DepartmentAdapter(CommonUserBecomeEmployeeActivity context,ArrayList<DepartmentTag> departmentTagList){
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
			// Only true entries append ","+sectionsId. The substring step below then strips the
			// first character: ",3,7" becomes "3,7", and "" stays "".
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
		DepartmentHolder holder = null;
		// The first bind of a row view inflates it and stores the holder as its tag; later binds
		// reuse that tag, so the holder type must match what was stored.
		if(convertView == null){
			holder = new DepartmentHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.department_list_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.department_list_item_select);
			holder.nameView = (TextView) convertView.findViewById(R.id.department_list_item_name);
			holder.rootView = convertView.findViewById(R.id.department_list_item_root);
			convertView.setTag(holder);
		}else {
			holder = (DepartmentHolder) convertView.getTag();
		}
		DepartmentTag departmentTag = departmentTagList.get(position);
		if(departmentTag != null){
			
			// For example, a five-character name shows as its first four characters plus "...".
			if(departmentTag.sectionsName.length() > 4){//判断当科室名字文字过长,不正常显示时,后面用...代替
				String tempName = departmentTag.sectionsName.substring(0, 4) + "...";
				holder.nameView.setText(tempName);
			}else{
				holder.nameView.setText(departmentTag.sectionsName);
			}
		}
		holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		// The listener is replaced on every bind because convertView may previously have shown
		// another position.
		holder.rootView.setOnClickListener(new DepartmentClickListener(this,position,holder));
		return convertView;
	}
	
}
