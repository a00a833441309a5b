/*
 * Click listener that ignores every click; its onClick has an empty body.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener{
   final MoreEmployeeListActivity activity ;
	NoOpClickListener2(MoreEmployeeListActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onClick(View v) {
	}

}
