/*
 * Binds store fan rows for a BaseListAdapter. bindView inflates the fan item layout when no view
 * is recycled and finds its views through ViewHolderUtil.findViewCached. It then fills the avatar
 * and name from a StoreFans entry. The time line appears only when the adapter was built with
 * isShowTime set to true.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.List;

public class StoreFansListAdapter extends BaseListAdapter<StoreFans> {
    private boolean isShowTime;

    public StoreFansListAdapter(Context context, List<StoreFans> list) {
        super(context, list);
    }

    public StoreFansListAdapter(Context context, List<StoreFans> list, boolean isShowTime) {
        // Delegates to the two-argument constructor, so the base setup runs before the flag is
        // stored.
        this(context, list);
        this.isShowTime = isShowTime;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.me_activity_store_fans_list_item, null);
        }
        StoreFans storeFans = list.get(position);

        CircleImageView fansIcon = (CircleImageView) ViewHolderUtil.findViewCached(view,
                R.id.civ_fans_icon);
        TextView fansName = (TextView) ViewHolderUtil.findViewCached(view, R.id.tv_fans_name);
        TextView tv_fans_time = (TextView) ViewHolderUtil.findViewCached(view, R.id.tv_fans_time);
        tv_fans_time.setVisibility(View.GONE);

        String icon = storeFans.getAvatar();
        String name = storeFans.getFansName();
        String time = storeFans.getAddTime();
        ImageLoader2.loadImageWithDefault(mContext, fansIcon, icon,
                R.drawable.avatar_default,
                R.drawable.avatar_default);

        // An empty name is set to "" rather than skipped, so a recycled row never keeps the
        // previous fan's name.
        if (!TextUtils.isEmpty(name)) {
            fansName.setText(name);
        } else {
            fansName.setText("");
        }

        // Visibility is set in both branches, so a recycled row always follows this adapter's
        // flag.
        if (isShowTime) {
            tv_fans_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(time)) {
                // addTime must hold a whole number, since Long.parseLong throws
                // NumberFormatException otherwise; the parsed value goes to DateUtils.formatTime.
                tv_fans_time.setText(DateUtils.formatTime(Long.parseLong(time)));
            } else {
                tv_fans_time.setText("");
            }
        } else {
            tv_fans_time.setVisibility(View.GONE);
        }

        return view;
    }

}
