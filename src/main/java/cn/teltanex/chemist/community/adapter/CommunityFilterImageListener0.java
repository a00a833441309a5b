/*
 * Click handler that copies every URL of a post's picture list, in order, into a new list and
 * passes it to PhoneUtils.showImages with index 0.
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.ArrayList;

class CommunityFilterImageListener0 implements View.OnClickListener {
    final CommunityListFilterAdapter adapter;
    final CommunityListEntity.Post post;

    CommunityFilterImageListener0(CommunityListFilterAdapter adapter, CommunityListEntity.Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> pictureList = new ArrayList<>();
        for (CommunityListEntity.Post.Url url : post.getUrlList()) {
            pictureList.add(url.getUrl());
        }
        // The 0 is the only difference from CommunityFilterImageListener1 and 2, which pass 1 and
        // 2 with the same list.
        PhoneUtils.showImages(adapter.context, 0, pictureList);
    }
}
