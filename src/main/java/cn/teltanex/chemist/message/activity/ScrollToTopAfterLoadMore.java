/*
 * Scrolls the employee list to its first row; StoreListCallback posts it 100 ms after adding rows.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ScrollToTopAfterLoadMore implements Runnable{
  final  StoreListCallback owner ;
	ScrollToTopAfterLoadMore(StoreListCallback owner){
		this.owner = owner ;
	}
	@Override
	public void run() {
		owner.activity.listView.getRefreshableView().setSelection(0);
	}
}
