/*
 * Opens PostDetailActivity for a filtered-list post, passing its feed id and a "from" extra of
 * true.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity;

class CommunityFilterOpenDetailFromListener implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityFilterOpenDetailFromListener(CommunityListFilterAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PostDetailActivity.class);
        intent.putExtra("feedId", post.getFeedId());
        // The true value here is the only difference from CommunityFilterOpenDetailListener, which
        // passes false.
        intent.putExtra("from", true);
        adapter.context.startActivity(intent);
    }
}
