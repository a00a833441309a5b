/*
 * Click handler for one image cell in the post detail grid. On each click it copies every image
 * URL of the currently loaded post into a new list and opens the image viewer at this cell's
 * position.
 */
package cn.teltanex.chemist.community.activity;

import android.view.View;

import cn.teltanex.chemist.community.activity.PostDetailActivity.ImageGridAdapter;
import cn.teltanex.chemist.message.entity.PostDetailEntity;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.ArrayList;

/**
  * @描述  图片点击事件
  */
class ImageClickListener implements View.OnClickListener{
	final ImageGridAdapter adapter;
	final int position;

	ImageClickListener(ImageGridAdapter imageGridAdapter, int position) {
		this.adapter = imageGridAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> list = new ArrayList<String>();
		
		// The list is rebuilt from the activity's entity on every click, so it matches the post
		// detail held at that moment, and position indexes into it.
		for (PostDetailEntity.Post.Url url : adapter.activity.entity.getFeedDetail()
				.getUrlList()) {
			list.add(url.getUrl());
		}
		PhoneUtils.showImages(adapter.activity.context, position, list, "wei");
	}

}
