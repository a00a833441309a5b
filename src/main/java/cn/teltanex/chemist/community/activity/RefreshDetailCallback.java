/*
 * Handles a detail response that refreshes the header and appends comments to the existing list
 * instead of rebuilding it. On status 0 it stores the parsed entity and refreshes the header
 * views, content icon, counts, image grid and favorite icon. It then appends the fetched comments
 * without clearing the list. Status 7 flags the post as deleted, and other statuses end the
 * refresh. A network failure only stops the refresh, with no retry view.
 */
package cn.teltanex.chemist.community.activity;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.message.entity.PostDetailEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RefreshDetailCallback extends RequestCallBack<String> {
    final PostDetailActivity activity;

    RefreshDetailCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The dialog is dismissed up front, so it closes whatever the status turns out to be.
        LoadingDialog.dismiss();
        String result = responseInfo.result;
        String status = JsonUtils.getStatus(result);
        if (status.equals("0")) {
            activity.resetLoadState();
            // The entity is replaced by this response's entity, so later readers such as
            // FavoriteCallback see its feed detail.
            activity.entity = JsonUtils.fromJson(result, PostDetailEntity.class);
            ImageLoader2.displayImage(activity.context, activity.avatarView, activity.entity.getFeedDetail().getAvatar(), R.drawable.default_head, R.drawable.default_head);
            activity.nicknameView.setText(activity.entity.getFeedDetail().getNickname());
            activity.timeView.setText(activity.entity.getFeedDetail().getTime());
            activity.tagView.setText(activity.entity.getFeedDetail().getTagName());
            if (activity.entity.getFeedDetail().getContent().equals("")) {
                activity.contentView.setVisibility(View.GONE);
            } else {
                // As in the full load, recommended wins over essence, and the marker gets an icon
                // over its first three characters. For content "hi" the text is "[顶] hi" with the
                // span on characters 0 to 3.
                if (activity.entity.getFeedDetail().getIsRecommend().equals("1")) {
                    String content = activity.entity.getFeedDetail().getContent();
                    Drawable recommend = activity.context.getResources().getDrawable(R.drawable.ic_top);
                    recommend.setBounds(0, 0, recommend.getIntrinsicWidth(), recommend.getIntrinsicHeight());
                    String temp = "[顶] ";
                    content = temp + content;
                    SpannableString ss = new SpannableString(content);
                    ImageSpan span = new ImageSpan(recommend, ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, 0, "[顶]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    activity.contentView.setText(ss);
                } else if (activity.entity.getFeedDetail().getIsEssence().equals("1")) {
                    String content = activity.entity.getFeedDetail().getContent();
                    // Essence uses its own drawable with the same marker text and span range.
                    Drawable recommend = activity.context.getResources().getDrawable(R.drawable.ic_boljing);
                    recommend.setBounds(0, 0, recommend.getIntrinsicWidth(), recommend.getIntrinsicHeight());
                    String temp = "[顶] ";
                    content = temp + content;
                    SpannableString ss = new SpannableString(content);
                    ImageSpan span = new ImageSpan(recommend, ImageSpan.ALIGN_BASELINE);
                    ss.setSpan(span, 0, "[顶]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    activity.contentView.setText(ss);
                } else {
                    String content = activity.entity.getFeedDetail().getContent();
                    activity.contentView.setText(content);
                }
                activity.contentView.setVisibility(View.VISIBLE);
            }
            activity.diggCountView.setText(activity.entity.getFeedDetail().getDiggCount());
            activity.commentNumView.setText(activity.entity.getFeedDetail().getCommentNum());
            // The title text is set without checking the count or changing visibility, so it stays
            // shown or hidden as the full load left it.
            activity.commentTitleView.setText("评论（" + activity.entity.getFeedDetail().getCommentNum() + "）");
            // The grid gets a new adapter, but its visibility is not recomputed here.
            activity.imageGridAdapter = new PostDetailActivity.ImageGridAdapter(activity);
            activity.imageGridView.setAdapter(activity.imageGridAdapter);
            if (activity.entity.getFeedDetail().getIsDigg().equals("0")) {
                activity.favoriteIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_favorite_normal));
            } else {
                activity.favoriteIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_favorite_selected));
            }
            // Comments are appended after those already present, including the view-type "0"
            // placeholder from the full load. If the list held the placeholder and 15 comments and
            // 15 more arrive, it ends with 31 entries.
            for (PostComment comment : activity.entity.getFeedDetail().getCommentList()) {
                comment.setViewType("1");
                activity.commentList.add(comment);
            }
            activity.commentAdapter.notifyDataSetChanged();
            activity.pullListView.onRefreshComplete();
            // Exactly 15 allows pulling up for more. Any other size does not.
            if (activity.entity.getFeedDetail().getCommentList().size() == 15) {
                activity.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
                activity.pullListView.onRefreshComplete();
            } else {
                activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                activity.pullListView.onRefreshComplete();
            }
        } else if(status.equals("7")){
            // Status 7 leaves the current list in place and sets the deleted flag.
            ToastUtils.show("帖子已被删除");
            activity.deletedView.setVisibility(View.GONE);
            activity.deleted = true;
        } else {
            // Other statuses fall back to pull-down only, so a further pull-up is not offered.
            activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.pullListView.onRefreshComplete();
            ToastUtils.show("暂无数据");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // No retry view is shown here. The existing list stays, and pulling down is still
        // possible.
        activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullListView.onRefreshComplete();
        LoadingDialog.dismiss();
    }
}
