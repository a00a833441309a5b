/*
 * Adapts CommunityListAdapter for the filtered post list by overriding three of its
 * package-private methods. newHolder hides the share control and builds a
 * CommunityFilterViewHolder. setListeners wires each row's controls to listeners of the filter.
 * doMoreBtn passes the more-button action to a listener set from outside, and does nothing until
 * setCommunityListLister has been called.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.CommunityListEntity;

import java.util.List;

/**
 * Posts of a filtered list (PostFilterActivity): the rows of CommunityListAdapter without sharing,
 * with the filter's own listeners.
 */
public class CommunityListFilterAdapter extends CommunityListAdapter {
	/**
	 * Receives uid, feedId and content from doMoreBtn; while it is null the more action is
	 * dropped.
	 */
	private CommunityFilterActionListener actionListener;

	public CommunityListFilterAdapter(Context context, List<CommunityListEntity.Post> posts) {
		super(context, posts);
	}

	public void setCommunityListLister(CommunityFilterActionListener listener) {
		actionListener = listener;
	}

	@Override
	void doMoreBtn(String uid, String feedId, String content) {
		if (actionListener != null) {
			actionListener.onActionSelected(uid, feedId, content);
		}
	}

	@Override
	Object newHolder(View row) {
		// The share control is hidden on every row this adapter builds a holder for; only the
		// collect icon is kept in the holder.
		row.findViewById(R.id.community_item_share).setVisibility(View.GONE);
		CommunityFilterViewHolder holder = new CommunityFilterViewHolder(this);
		holder.collectIcon = (ImageView) row.findViewById(R.id.community_item_collect_icon);
		return holder;
	}

	@Override
	void setListeners(View row, CommunityListEntity.Post post, int position) {
		row.findViewById(R.id.community_item_avatar).setOnClickListener(new CommunityFilterNoopListener(this));
		row.findViewById(R.id.community_item_tag).setOnClickListener(new CommunityFilterTagListener(this, post));
		row.findViewById(R.id.community_item_content).setOnClickListener(new CommunityFilterOpenDetailListener(this, post));
		row.findViewById(R.id.community_item_comment).setOnClickListener(new CommunityFilterOpenDetailFromListener(this, post));
		// The cast relies on the row's tag being the CommunityFilterViewHolder that newHolder
		// returned; the list position is handed to the collect listener together with the holder.
		row.findViewById(R.id.community_item_collect).setOnClickListener(
				new CommunityFilterDiggClickListener(this, post, (CommunityFilterViewHolder) row.getTag(), position));
		row.findViewById(R.id.community_item_more).setOnClickListener(new CommunityFilterMoreClickListener(this, post));
		// Indexes 0 to 2 are used, so imageViews must give at least three views for the row, each
		// with its own listener class.
		ImageView[] images = imageViews(row);
		images[0].setOnClickListener(new CommunityFilterImageListener0(this, post));
		images[1].setOnClickListener(new CommunityFilterImageListener1(this, post));
		images[2].setOnClickListener(new CommunityFilterImageListener2(this, post));
	}
}
