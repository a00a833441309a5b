/*
 * Opens an image viewer over every picture message in the adapter's iMessageData, starting at the
 * one tapped.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.ArrayList;

class ShowMessageListClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IMessage message;

	ShowMessageListClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> picArr = new ArrayList<String>();
		for (IMessage msg : adapter.iMessageData) {
			// Type 2 entries are collected in list order, and their message strings are the items
			// passed to the viewer.
			if (msg.getType() == 2) {
				picArr.add(msg.getMessage());
			}
		}
		int index = 0;
		// The first equal string wins, and with no match the index stays 0. For example, a tap on
		// the third of three distinct pictures gives index 2.
		for (int i = 0; i < picArr.size(); i++) {
			if (picArr.get(i).equals(message.getMessage())) {
				index = i;
				break;
			}
		}
		PhoneUtils.showImages(adapter.context, index, picArr, "wei");
	}
}
