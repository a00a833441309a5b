/*
 * Click handler for the store list dialog. After closing the dialog, any row but the last picks
 * that store and fills the form. The last row instead opens UdbSearchStoreActivity for request
 * code 1000, passing the typed name and phone.
 */
package cn.teltanex.chemist.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.me.entity.StoreListItem;

/**
 * 切换所属门店
 */
class StoreItemClickListener implements AdapterView.OnItemClickListener{
	final CommonUserBecomeEmployeeActivity activity;
	final Dialog dialog;
	StoreItemClickListener(CommonUserBecomeEmployeeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		// With 5 items, positions 0 to 3 are picked directly and position 4 is the last row, the
		// same row StoreListAdapter2 draws in red without a divider.
		if(position<activity.storeList.size()-1){
			activity.storeNameText.setText(activity.storeList.get(position).getStoreName());
			activity.storeNameText.setTextColor(Color.parseColor("#333333"));
			// The chosen id goes to storeId. The clear button then replaces the select icon and
			// both store info rows appear.
			activity.storeId = activity.storeList.get(position).getStoreId();
			activity.pharmacist_other = "";
			activity.clearStoreButton.setVisibility(View.VISIBLE);
			activity.storeSelectIcon.setVisibility(View.GONE);
			
			activity.pickTarget.setVisibility(View.VISIBLE);
			activity.storeInfoRow2.setVisibility(View.VISIBLE);
		}else{
			Intent intent = new Intent(activity, UdbSearchStoreActivity.class);
			intent.putExtra("name", activity.realNameInput.getText().toString());
			intent.putExtra("phone", activity.phoneInput.getText().toString());
			activity.startActivityForResult(intent, 1000);
		}
	}
}
