/*
 * Sends the input text on tap. The field is cleared only when the network is available, so offline
 * the typed text stays in the field.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.NetworkUtils;

class SendClickListener implements View.OnClickListener {
	private final ChatActivityCommon activity;

	SendClickListener(ChatActivityCommon activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.sendTextMessage(this.activity.inputEditText.getText().toString());
		if (NetworkUtils.isAvailable(this.activity.context)) {
			this.activity.inputEditText.setText("");
		}
	}
}
