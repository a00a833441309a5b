/*
 * On click, shares a community post's links. It copies each Url entry's string into a new list and
 * passes it to PhoneUtils.shareUrls with the adapter's context, the argument 0 and "wei".
 */
package cn.teltanex.chemist.community.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;
import cn.teltanex.chemist.message.entity.CommunityListEntity.Post.Url;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.ArrayList;

class ShareUrlsPlatformZeroListener implements View.OnClickListener {

	final CommunityListAdapter adapter;

	final Post post;

	ShareUrlsPlatformZeroListener(CommunityListAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// The list is rebuilt on each click, so it reflects the post's urls at that moment. A post
		// without urls passes an empty list.
		ArrayList<String> urlList = new ArrayList<String>();
		for (Url url : post.getUrlList()) {
			urlList.add(url.getUrl());
		}

		PhoneUtils.shareUrls(adapter.context, 0, urlList, "wei");
	}
}
