/*
 * Listener for filter popup item 4. While the comment red dot is set, it opens WithCommentActivity
 * with "from" set to "comment" and clears that flag; otherwise it opens PostFilterActivity with
 * the my-comments label. The popup is dismissed in both cases.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.community.activity.PostFilterActivity;
import cn.teltanex.chemist.community.activity.WithCommentActivity;
import cn.teltanex.chemist.pubblico.common.RedPointManager;

class MyCommentsClickListener implements View.OnClickListener {
	final CommunityFragment fragment;
	MyCommentsClickListener(CommunityFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick (View view) {
		
		if(fragment.redComment.equals("1")){
			Intent intent = new Intent(fragment.context,WithCommentActivity.class);
			intent.putExtra("from", "comment");
			fragment.startActivity(intent);
			fragment.redComment = "0";
			// The fragment's badge is hidden and mark "2" cleared only once the post flag is also
			// "0".
			if(fragment.redFeed.equals("0") && fragment.redComment.equals("0")){
				fragment.redDot.setVisibility(View.GONE);
				RedPointManager.getInstance().clearMark("2");
			}
		}else{
		Intent intent = new Intent(fragment.context,PostFilterActivity.class);
		intent.putExtra("urlflag", "我评论的");
		fragment.startActivity(intent);
		}
		fragment.popupWindow.dismiss();
		
	}
}
