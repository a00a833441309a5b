/*
 * Moves the employee list's selection to row 0; StoreListCallback posts it with a 100 ms delay.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ScrollToTopAfterRefresh implements Runnable{
  final  StoreListCallback owner ;
	ScrollToTopAfterRefresh(StoreListCallback owner){
		this.owner = owner ;
	}
	@Override
	public void run() {
		owner.activity.listView.getRefreshableView().setSelection(0);
		
	}
}
