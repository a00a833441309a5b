/*
 * Dialog choice handler that broadcasts the callback's version entity with isWifi set to false and
 * then closes the dialog. The Wi-Fi handler differs only in that flag.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;
import android.content.Intent;

class MobileUpdateClickListener implements DialogInterface.OnClickListener {
	final VersionCheckCallback2 callback;

	MobileUpdateClickListener(VersionCheckCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction("cn.teltanex.chemist.UPDATE_BROADCAST");
		// Limiting the broadcast to the app's own package keeps other apps from receiving the
		// entity.
		intent.setPackage(callback.updateManager.activity.getPackageName());
		intent.putExtra("entity", callback.updateManager.updateEntity);
		intent.putExtra("isWifi", false);
		callback.updateManager.activity.sendBroadcast(intent);
		dialog.dismiss();
	}
}
