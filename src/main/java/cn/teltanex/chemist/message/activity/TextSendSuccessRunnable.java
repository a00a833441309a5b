/*
 * Posted by TextSendCallback to the UI thread after a successful text send; it refreshes the
 * adapter and selects position messages.size() to move to the list's end.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class TextSendSuccessRunnable implements Runnable {
	final TextSendCallback owner;

	TextSendSuccessRunnable(TextSendCallback owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.activity.messageAdapter.notifyDataSetChanged();
		ListView property = this.owner.activity.listView.getRefreshableView();
		property.setSelection(this.owner.activity.messages.size());
	}
}
