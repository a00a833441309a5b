/*
 * Share-button handler for a community list post. It fills a new SharePopup with a fixed title,
 * the post text, a signed share URL and an empty image URL, then builds the share dialog.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.SharePopup;

class CommunityShareClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityShareClickListener(CommunityListAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        SharePopup mSharePopup = new SharePopup(adapter.context);
        mSharePopup.setTitle("掌药药师版-微社区精彩帖子");
        // Concatenating with "" turns a null content into the text "null" instead of passing null.
        mSharePopup.setText("" + post.getContent());
        // The share link is signed from the share endpoint with the post author's uid and the feed
        // id.
        mSharePopup.setShareUrl(ApiUrls.signUrl(ApiUrls.shareCommunityUrl, post.getUid(), post.getFeedId()));
        mSharePopup.setImageUrl("");
        mSharePopup.buildShareDialog(0);
    }
}
