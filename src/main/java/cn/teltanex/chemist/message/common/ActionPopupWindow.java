package cn.teltanex.chemist.message.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.teltanex.chemist.R;

/**
 * The community's filter menu, shown under its anchor. Items 1 to 6 are the
 * menu rows (active posts, essence, my posts, my comments, my favourites, blocked posts) and 7 is
 * the shade below them; "1" in redFeed or redComment shows the dot on my posts or my comments.
 */
public class ActionPopupWindow extends PopupWindow {

	private static final int[] ITEM_IDS = {R.id.community_pop_active, R.id.community_pop_essence,
			R.id.community_pop_my_posts, R.id.community_pop_my_comments, R.id.community_pop_favorites,
			R.id.community_pop_shield, R.id.community_pop_shade};

	private final View anchor;

	public ActionPopupWindow(Context context, View anchor, String redFeed, String redComment) {
		super(LayoutInflater.from(context).inflate(R.layout.micro_community_popwindow_layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.anchor = anchor;
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		setBadgeVisibility(redFeed, redComment);
	}

	/** item is 1 to 7, see the class comment. */
	public void setItemClickListener(View.OnClickListener listener, int item) {
		getContentView().findViewById(ITEM_IDS[item - 1]).setOnClickListener(listener);
	}

	public void setBadgeVisibility(String redFeed, String redComment) {
		getContentView().findViewById(R.id.community_pop_post_dot).setVisibility("1".equals(redFeed) ? View.VISIBLE : View.GONE);
		getContentView().findViewById(R.id.community_pop_comment_dot).setVisibility("1".equals(redComment) ? View.VISIBLE : View.GONE);
	}

	public void show() {
		if (!isShowing()) {
			showAsDropDown(anchor);
		}
	}
}
