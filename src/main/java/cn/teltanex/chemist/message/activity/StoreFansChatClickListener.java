/*
 * Starts a chat with the tapped fan. When the fan id equals the signed-in uid from preferences, it
 * shows a toast and stops. Otherwise it asks ContactLoader to start the chat and hands it a
 * ChatStartCallback.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.util.ContactLoader;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class StoreFansChatClickListener implements View.OnClickListener {
	final StoreFansAdapter adapter;
	final StoreFans fans;

	StoreFansChatClickListener(StoreFansAdapter adapter, StoreFans fans) {
		super();
		this.adapter = adapter;
		this.fans = fans;
	}

	@Override
	public void onClick(View v) {
		// The uid from preferences must not be null, because equals is called on it.
		final String fromId = PreferenceUtil.getString("pref_user_uid");
		if (fromId.equals(fans.getFansId())) {
			ToastUtils.show("\u81ea\u5df1\u4e0d\u80fd\u548c\u81ea\u5df1\u804a\u5929");
			return;
		}

		// The chat screen is opened from ChatStartCallback.onLoaded.
		ContactLoader.getInstance().startChat(adapter.activity.context, fans.getFansId(), fromId, new ChatStartCallback(this));
	}

}
