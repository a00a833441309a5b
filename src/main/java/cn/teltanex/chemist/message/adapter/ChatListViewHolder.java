/*
 * Caches the child views of one chat-list row, together with the ChatListAdapter passed in, so a
 * recycled row can be rebound without new view lookups.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChatListViewHolder {
	final ChatListAdapter adapter;

	ChatListViewHolder(ChatListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarImage;
	ImageView muteImage;
	TextView nameText;
	TextView lastMessageText;
	TextView timeText;
	ImageView badgeImage;
	TextView unreadText;
	TextView statusText;	
	View divider;	// 分割线
}
