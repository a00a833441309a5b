/*
 * Binds each IUser row of the conversation list through a view holder that is made with a newly
 * inflated row and kept in its tag for reuse. For each row it picks the text (the draft, or else a
 * summary of the last message), a time parsed from the last message or else from the user's last
 * time, and an unread badge shown only above zero. summary and millis turn message types and time
 * strings into display values.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.List;

/**
 * The conversation list of the message tab: one row per contact with avatar, name, the draft (or
 * else the last message), its time and the unread count.
 */
public class ChatListAdapter extends BaseAdapter {
	private final Context context;
	private final List<IUser> list;

	public ChatListAdapter(Context context, List<IUser> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list is read directly, so it must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ChatListViewHolder holder;
		// A new row view is inflated and its children are looked up once; recycled views get the
		// holder back from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.chat_user_list_item, parent, false);
			holder = new ChatListViewHolder(this);
			holder.avatarImage = (ImageView) view.findViewById(R.id.chat_user_avatar);
			holder.nameText = (TextView) view.findViewById(R.id.chat_user_name);
			holder.statusText = (TextView) view.findViewById(R.id.chat_user_draft);
			holder.lastMessageText = (TextView) view.findViewById(R.id.chat_user_message);
			holder.timeText = (TextView) view.findViewById(R.id.chat_user_time);
			holder.unreadText = (TextView) view.findViewById(R.id.chat_user_unread);
			view.setTag(holder);
		} else {
			holder = (ChatListViewHolder) view.getTag();
		}
		IUser user = list.get(position);
		ImageLoader2.displayImage(context, holder.avatarImage, user.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);
		holder.nameText.setText(user.getUsername());
		IMessage last = user.getLastmessage();
		// A draft takes the last message's place, marked "[草稿]".
		boolean hasDraft = user.getDraft() != null && StringUtils.isNotBlank(user.getDraft().getContent());
		holder.statusText.setVisibility(hasDraft ? View.VISIBLE : View.GONE);
		holder.lastMessageText.setText(hasDraft ? user.getDraft().getContent() : summary(last));
		// The time string is parsed as milliseconds. Unreadable text gives 0 and leaves the time
		// blank.
		long time = last != null ? millis(last.getDatetime()) : millis(user.getLasttime());
		holder.timeText.setText(time > 0 ? DateUtils.formatChatTime(time, true) : "");
		// The count text is set even when the badge is hidden.
		holder.unreadText.setVisibility(user.getRedNum() > 0 ? View.VISIBLE : View.GONE);
		holder.unreadText.setText(String.valueOf(user.getRedNum()));
		return view;
	}

	/** The list's text for a message: pictures and drug lists by name, local tips (1000 and up) none. */
	private static String summary(IMessage message) {
		// A null message, or any type of 1000 and up, gives an empty line. Type 2 gives [图片], type
		// 14 gives [药品], and any other type shows its text or "".
		if (message == null || message.getType() >= 1000) {
			return "";
		}
		if (message.getType() == 2) {
			return "[图片]";
		}
		if (message.getType() == 14) {
			return "[药品]";
		}
		return message.getMessage() != null ? message.getMessage() : "";
	}

	/**
	 * Null, empty or non-numeric text gives 0, which getView treats as no time.
	 */
	private static long millis(String time) {
		try {
			return Long.parseLong(time);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
