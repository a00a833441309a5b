/*
 * Cancel entry of the post options dialog: clicking it only dismisses that dialog and sends no
 * request.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;
import android.view.View;

class OptionsCancelListener implements android.view.View.OnClickListener {

	final PostOptionsListener parent;
	final Dialog dialog;

	OptionsCancelListener(PostOptionsListener postOptionsListener, Dialog dialog) {
		this.parent = postOptionsListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
