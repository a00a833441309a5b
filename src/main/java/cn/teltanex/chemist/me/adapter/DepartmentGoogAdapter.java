/*
 * Lists departments for GoodDepartmentActivity with each one's current state preset from
 * DepartmentTag.isGood. The constructor fills isSelected for every position and counts selectNum.
 * getView reflects isSelected in the checkbox and installs a DepartmentGoogClickListener holding
 * the adapter, position and holder. getSelectItemId and getSelectItemName read the same map, so
 * they report the same set of rows, joined by "," and "、" respectively.
 */
package cn.teltanex.chemist.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.GoodDepartmentActivity;
import cn.teltanex.chemist.message.entity.DepartmentTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DepartmentGoogAdapter extends BaseAdapter{
	GoodDepartmentActivity context;
	ArrayList<DepartmentTag> departmentTagList = new ArrayList<DepartmentTag>();//当前列表显示的数据
	Map<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Set only by the constructor in this class: the number of items whose isGood equals "1".
	 */
	int selectNum = 0;
	
	public DepartmentGoogAdapter(GoodDepartmentActivity context,ArrayList<DepartmentTag> departmentTagList){
		this.context = context;
		this.departmentTagList = departmentTagList;
		// Every item's isGood must be non-null, or equals throws NullPointerException. For
		// example, isGood values "1","0","1" give selectNum 2.
		for (DepartmentTag item : departmentTagList) {
			if(item.isGood.equals("1")){
				selectNum ++;
			}
			
		}
		for (int i = 0; i < departmentTagList.size(); i++) {
			// Any isGood other than "0" starts ticked. For the same "1","0","1" list, the map
			// becomes {0:true, 1:false, 2:true}.
			isSelected.put(i, !"0".equals(departmentTagList.get(i).isGood));
		}
	}
	
	/**
	 * 获取被选中项目的id
	 * @return 形如1,2,3
	 */
	public String getSelectItemId(){
		String result = "";
		// isSelected is filled for every row in the constructor, and getView only shows it, so
		// rows never bound are still included in both result strings.
		for (int i : isSelected.keySet()) {
			result = isSelected.get(i) ? result +","+departmentTagList.get(i).sectionsId : result;
		}
		// 将首个逗号去除
		result = !"".equals(result) ? result.substring(1, result.length()) : result;
		return result;
	}
	
	/**
	 * 获取被选中项目的名字
	 * @return 以、分隔的科室名称
	 */
	public String getSelectItemName(){
		String result = "";
		for (int i : isSelected.keySet()) {
			// Builds "、"+name for each true entry. With selected names A and B, "、A、B" becomes
			// "A、B" after the first character is removed.
			result = isSelected.get(i) ? result +"、"+departmentTagList.get(i).sectionsName : result;
		}
		// 将首个分隔符去除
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
		DepartmentGoogHolder holder = null;
		if(convertView == null){
			holder = new DepartmentGoogHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.department_list_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.department_list_item_select);
			holder.nameView = (TextView) convertView.findViewById(R.id.department_list_item_name);
			holder.rootView = convertView.findViewById(R.id.department_list_item_root);
			convertView.setTag(holder);
		}else {
			holder = (DepartmentGoogHolder) convertView.getTag();
		}
		DepartmentTag departmentTag = departmentTagList.get(position);
		if(departmentTag != null){
			
			// The full name is still used by getSelectItemName; only the displayed text is cut to
			// four characters plus "...".
			if(departmentTag.sectionsName.length() > 4){//判断当科室名字文字过长,不正常显示时,后面用...代替
				String tempName = departmentTag.sectionsName.substring(0, 4) + "...";
				holder.nameView.setText(tempName);
			}else{
				holder.nameView.setText(departmentTag.sectionsName);
			}
			//专长状态
			holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		}
		// Rebuilt on each bind so the listener's position and holder match the row now shown.
		holder.rootView.setOnClickListener(new DepartmentGoogClickListener(this,position,holder));
		return convertView;
	}
	
}
