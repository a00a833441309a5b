/*
 * Confirm button handler that passes its version entity to the owner's downloadApk and then
 * dismisses the dialog, so the download starts before the dialog closes.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.AlertDialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.entity.VersionUpdateEntity;

class UpdateConfirmClickListener implements View.OnClickListener {
	final UpdateManager owner;
	final VersionUpdateEntity entity;
	final AlertDialog dialog;

	UpdateConfirmClickListener(UpdateManager owner, VersionUpdateEntity entity, AlertDialog dialog) {
		this.owner = owner;
		this.entity = entity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.downloadApk(entity);
		dialog.dismiss();
	}
}
