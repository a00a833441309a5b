/*
 * Click handler for DrugDetailActivity that opens the share action through PhoneUtils.share with
 * empty text arguments.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class ShareClickListener implements OnClickListener {

	final DrugDetailActivity activity;

	ShareClickListener(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.share(activity.context, "", "");
	}

}
