/*
 * Opens PostDetailActivity for a community list post, passing its feed id and a "from" extra of
 * true, the same value CommunityFilterOpenDetailFromListener passes.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostDetailActivity;
import cn.teltanex.chemist.message.entity.CommunityListEntity;

class CommunityOpenDetailListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityOpenDetailListener(CommunityListAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PostDetailActivity.class);
        intent.putExtra("feedId", post.getFeedId());
        intent.putExtra("from", true);
        adapter.context.startActivity(intent);
    }
}
