/*
 * Opens the tapped employee. It logs a tracking event with the employee's user name and passes the
 * uid with tag "0" for an empty storeId, or "1" otherwise.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import com.lidroid.xutils.util.LogUtils;

class StoreItemClickListener implements AdapterView.OnItemClickListener{
	final MoreEmployeeListActivity activity ;

	StoreItemClickListener(MoreEmployeeListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			String tag;
			if ("".equals(activity.storeId)) {
				tag = "0";
			} else {
				tag = "1";
			}
			LogUtils.w("position===:"+position);
			// the list has one header when firstLoad is set, two otherwise
			if (activity.firstLoad) {
				PageTracker.trackEvent(activity.activity, "药师列表",
						activity.employees.get(position-1).getUserName());
				PhoneUtils.openEmployee(activity.context, activity.employees.get(position - 1).uid,
						tag);
			}else {
				PageTracker.trackEvent(activity.activity, "药师列表",
						activity.employees.get(position-2).getUserName());
				PhoneUtils.openEmployee(activity.context, activity.employees.get(position - 2).uid,
						tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
