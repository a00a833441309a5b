/*
 * Click handler for a post's collect button in the filtered community list. It derives the action
 * from the post's isDigg value, shows the loading dialog and sends a signed POST to the collect
 * endpoint. CommunityFilterDiggCallback handles the reply.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.lidroid.xutils.http.client.HttpRequest;

class CommunityFilterDiggClickListener implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;
    final CommunityListEntity.Post post;
    final CommunityFilterViewHolder holder;
    final int position;

    CommunityFilterDiggClickListener(CommunityListFilterAdapter adapter, CommunityListEntity.Post post, CommunityFilterViewHolder holder, int position) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String action;
        // isDigg "0" gives action "1" (collect) and "1" gives "2" (uncollect); any other value
        // falls back to collecting.
        if (post.getIsDigg().equals("0")) {
            action = "1";
        } else if (post.getIsDigg().equals("1")) {
            action = "2";
        } else {
            action = "1";
        }

        String uid = PreferenceUtil.getString("pref_user_uid");
        LoadingDialog.show(adapter.context);

        // The URL is signed from the collect endpoint, the stored user id, the feed id and the
        // action.
        String url = ApiUrls.signUrl(ApiUrls.collectFeedUrl, uid, post.getFeedId(), action);
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, new CommunityFilterDiggCallback(this, action));
    }
}
