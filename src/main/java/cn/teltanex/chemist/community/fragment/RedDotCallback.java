/*
 * Reads the red-dot state for CommunityFragment: on a successful response it copies the post and
 * comment flags into the fragment and shows the badge when either flag is "1". It never hides the
 * badge, and an error response or a network failure leaves the flags and badge unchanged.
 */
package cn.teltanex.chemist.community.fragment;

import android.view.View;

import cn.teltanex.chemist.message.entity.PostRedCircleEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RedDotCallback extends RequestCallBack<String> {
	final CommunityFragment fragment;

	RedDotCallback(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		String result = info.result;
		if (JsonUtils.isSuccess(result)) {
			PostRedCircleEntity redCircleEntity = JsonUtils
					.fromJson(result, PostRedCircleEntity.class);
			fragment.redFeed = redCircleEntity.getRedDot().getRedFeed();
			fragment.redComment = redCircleEntity.getRedDot().getRedComment();
			if(fragment.redFeed.equals("1") || fragment.redComment.equals("1")){
				fragment.redDot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(HttpException e, String info) {
	}
}
