/*
 * Receives the post-detail response and rebuilds the detail screen from it. On status 0 it parses
 * the JSON into the activity's entity and fills the header views. It marks recommended or essence
 * posts with an inline icon, then sets the counts, image grid and favorite icon. Next it replaces
 * the comment list with a header placeholder followed by the fetched comments, and scrolls to the
 * top. Status 7 flags the post as deleted, and any other status just ends the refresh. A network
 * failure ends the refresh and shows a retry view.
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

class DetailLoadCallback extends RequestCallBack<String> {
    final PostDetailActivity activity;

    DetailLoadCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        String status = JsonUtils.getStatus(result);
        if (status.equals("0")) {
            activity.resetLoadState();
            // The content layout is made visible only on a good response, so a failed load leaves
            // it as it was.
            activity.contentLayout.setVisibility(View.VISIBLE);
            // The parsed entity stays on the activity, where FavoriteCallback and
            // ConfirmDeleteClickListener later read its feed detail.
            activity.entity = JsonUtils.fromJson(result, PostDetailEntity.class);

            ImageLoader2.displayImage(activity.context, activity.avatarView, activity.entity.getFeedDetail().getAvatar(), R.drawable.default_head, R.drawable.default_head);
            activity.nicknameView.setText(activity.entity.getFeedDetail().getNickname());
            activity.timeView.setText(activity.entity.getFeedDetail().getTime());
            activity.tagView.setText(activity.entity.getFeedDetail().getTagName());
            // An empty body hides the text view entirely instead of leaving a blank area.
            if (activity.entity.getFeedDetail().getContent().equals("")) {
                activity.contentView.setVisibility(View.GONE);
            } else {
                // Recommended takes precedence, so a post flagged both recommended and essence
                // shows only the top icon.
                if (activity.entity.getFeedDetail().getIsRecommend().equals("1")) {
                    String content = activity.entity.getFeedDetail().getContent();
                    Drawable recommend = activity.context.getResources().getDrawable(R.drawable.ic_top);
                    // Bounds must be set before the drawable goes into an ImageSpan; without them
                    // it has zero size and draws nothing.
                    recommend.setBounds(0, 0, recommend.getIntrinsicWidth(), recommend.getIntrinsicHeight());
                    String temp = "[顶] ";
                    content = temp + content;
                    SpannableString ss = new SpannableString(content);
                    ImageSpan span = new ImageSpan(recommend, ImageSpan.ALIGN_BASELINE);
                    // The span covers only the bracketed marker, length 3, and not the trailing
                    // space. For content "abc" the text becomes "[顶] abc" with the icon drawn over
                    // characters 0 to 3, so the space separates the icon from the post text.
                    ss.setSpan(span, 0, "[顶]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    activity.contentView.setText(ss);
                } else if (activity.entity.getFeedDetail().getIsEssence().equals("1")) {
                    String content = activity.entity.getFeedDetail().getContent();
                    // Essence posts use a different drawable but the same marker text and span
                    // range as the recommended branch.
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
            // The counts are shown as the server's strings. The comment count is also parsed with
            // Integer.parseInt below, so it must be numeric text or the parse throws.
            activity.diggCountView.setText(activity.entity.getFeedDetail().getDiggCount());
            activity.commentNumView.setText(activity.entity.getFeedDetail().getCommentNum());
            // The titled count is shown only with at least one comment. With zero, the title keeps
            // whatever visibility it had.
            if (Integer.parseInt(activity.entity.getFeedDetail().getCommentNum())>0) {
                activity.commentTitleView.setVisibility(View.VISIBLE);
                activity.commentTitleView.setText("评论（"+activity.entity.getFeedDetail().getCommentNum()+"）");
            }
            // Posts without images hide the grid, but the grid still gets a fresh adapter just
            // below.
            if (activity.entity.getFeedDetail().getUrlList().size()>0) {
                activity.imageGridView.setVisibility(View.VISIBLE);
            } else {
                activity.imageGridView.setVisibility(View.GONE);
            }
            activity.imageGridAdapter = new PostDetailActivity.ImageGridAdapter(activity);
            activity.imageGridView.setAdapter(activity.imageGridAdapter);
            // An IsDigg value of "0" means not favorited. Any other value shows the selected icon.
            if (activity.entity.getFeedDetail().getIsDigg().equals("0")) {
                activity.favoriteIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_favorite_normal));
            } else {
                activity.favoriteIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_favorite_selected));
            }
            // A list of exactly 15 comments allows pulling up for more. A size of 14 or 16 does not.
            // Both branches end the refresh.
            if (activity.entity.getFeedDetail().getCommentList().size() == 15) {
                activity.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
                activity.pullListView.onRefreshComplete();
            } else {
                activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                activity.pullListView.onRefreshComplete();
            }
            // Both the adapter data and the list are cleared before refilling, so a full load
            // replaces the comments instead of appending them. RefreshDetailCallback appends
            // instead.
            activity.commentAdapter.clearData();
            activity.commentList.clear();
            // A placeholder with view type "0" always sits first, ahead of the fetched comments
            // marked "1". With 15 fetched comments the list holds 16 entries.
            PostComment tempComment = new PostComment();
            tempComment.setViewType("0");
            activity.commentList.add(0, tempComment);
            for (PostComment comment : activity.entity.getFeedDetail().getCommentList()) {
                comment.setViewType("1");
                activity.commentList.add(comment);
            }
            // After the adapter is notified, a ScrollToTopTask is posted with a 200 ms delay, so
            // the scroll runs after the list has handled the data change.
            activity.commentAdapter.notifyDataSetChanged();
            //Post滚动到顶端
            activity.pullListView.getRefreshableView().postDelayed(new ScrollToTopTask(this), 200);
        } else if(status.equals("7")){
            ToastUtils.show("帖子已被删除");
            // Status 7 sets the activity's deleted flag and leaves the detail views unfilled.
            activity.deletedView.setVisibility(View.GONE);
            activity.deleted = true;
        } else {
            // Any other status resets the list to pull-down only, so a pull-up for more is not
            // offered after a bad load.
            activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.pullListView.onRefreshComplete();
            ToastUtils.show("暂无数据");
        }
        // onDetailLoaded and the dialog dismissal run after every status, not only after success.
        activity.onDetailLoaded();
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // On network failure the list goes back to pull-down only and the refresh indicator stops.
        // A retry view then offers a listener that calls loadData(true) again.
        activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullListView.onRefreshComplete();
        LoadingDialog.dismiss();
        activity.showRetry(new RetryClickListener(this));
    }
}
