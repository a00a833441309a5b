/*
 * Opens EveryFansGroupActivity for the tapped fan group and passes the FansGroup object itself as
 * the "fans_group" extra. For putExtra to accept it, FansGroup must be Serializable or Parcelable.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.FansGroup;

class SalesClerkFansGroupItemClickListener implements AdapterView.OnItemClickListener {
	final SalesClerkFansGroupActivity activity;

	SalesClerkFansGroupItemClickListener(SalesClerkFansGroupActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FansGroup g = activity.groupAdapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("fans_group", g);
		intent.setClass(activity.context, EveryFansGroupActivity.class);
		activity.startActivity(intent);
	}
}
