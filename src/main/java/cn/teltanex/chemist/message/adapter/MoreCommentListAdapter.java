/*
 * Binds store comment rows for a BaseListAdapter. bindView inflates the comment item layout when
 * no view is recycled and finds its views through ViewHolderUtil.findViewCached. It then fills the
 * avatar, user name, rank, time and content from a YdComment. The isTen flag decides whether a
 * given rank is halved before ScoreView shows it.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.YdComment;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import java.util.List;

public class MoreCommentListAdapter
    extends BaseListAdapter<YdComment>
{
    /**
     * When true, a parsed rank is halved: "8" shows as 4.0.
     */
    private boolean isTen = false;
    
    public MoreCommentListAdapter(Context context, List<YdComment> list)
    {
        super(context, list);
    }
    
    public MoreCommentListAdapter(Context context, List<YdComment> list, boolean isTen)
    {
        super(context, list);
        this.isTen = isTen;
    }
    
    @Override
    public View bindView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null) {
            view = this.mInflater.inflate(R.layout.store_detail_yaodian_comments_item, null);
        }
        YdComment item = this.list.get(position);
        CircleImageView iv_human_icon = (CircleImageView)ViewHolderUtil.findViewCached(view, R.id.iv_human_icon);
        TextView tv_name = (TextView)ViewHolderUtil.findViewCached(view, R.id.tv_name);
        ScoreView sv_quality = (ScoreView)ViewHolderUtil.findViewCached(view, R.id.sv_quality);
        TextView tv_current = (TextView)ViewHolderUtil.findViewCached(view, R.id.tv_current);
        // tv_current and ll_proposal are hidden on every bind, so a recycled row never shows them.
        tv_current.setVisibility(View.GONE);
        TextView tv_evaluation_content = (TextView)ViewHolderUtil.findViewCached(view, R.id.tv_evaluation_content);
        TextView tv_time = (TextView)ViewHolderUtil.findViewCached(view, R.id.tv_time);
        View ll_proposal = ViewHolderUtil.findViewCached(view, R.id.ll_proposal);
        ll_proposal.setVisibility(View.GONE);
        ViewHolderUtil.findViewCached(view, R.id.ll_evaluation);
        
        String icon = item.getAvatar();
        String tv_namestr = item.getUserName();
        String level = item.getRank();
        String time = item.getAddTime();
        String content = item.getContent();
        
        ImageLoader2.loadImageWithDefault(this.mContext, iv_human_icon, icon, R.drawable.avatar_default, R.drawable.avatar_default);
        // Empty names, times and contents are set to "" rather than skipped, so a recycled row
        // never keeps the previous comment's text.
        if (!TextUtils.isEmpty(tv_namestr)) {
            tv_name.setText(tv_namestr);
        } else {
            tv_name.setText("");
        }
        // A present rank must parse as a float, or Float.parseFloat throws NumberFormatException.
        // With isTen, "7" becomes 3.5; without it, "3.5" shows as is.
        if (!TextUtils.isEmpty(level)) {
            if (this.isTen) {
                sv_quality.setRank(Float.parseFloat(level) / 2.0F);
            } else {
                sv_quality.setRank(Float.parseFloat(level));
            }
        } else {
            // A missing rank shows 3, and this default is not halved even when isTen is set.
            sv_quality.setRank(Float.parseFloat("3"));
        }
        if (!TextUtils.isEmpty(time)) {
            tv_time.setText(time);
        } else {
            tv_time.setText("");
        }
        if (!TextUtils.isEmpty(content)) {
            tv_evaluation_content.setText(content);
        } else {
            tv_evaluation_content.setText("");
        }
        return view;
    }
}
