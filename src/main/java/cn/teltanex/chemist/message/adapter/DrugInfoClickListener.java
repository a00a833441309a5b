/*
 * Shows an alert dialog on the DrugAdapter's context each time the attached view is tapped.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DrugInfoClickListener implements OnClickListener {

	final DrugAdapter adapter;

	DrugInfoClickListener(DrugAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setTitle("");
		builder.setMessage("");
		// Calling create() and then show() builds a new dialog on every tap; no dialog is kept for
		// reuse.
		builder.create().show();
	}

}
