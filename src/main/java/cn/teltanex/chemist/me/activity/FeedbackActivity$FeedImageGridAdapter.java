package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Grid adapter for the feedback images; it never shows more than four cells.
 */
public class FeedbackActivity$FeedImageGridAdapter extends BaseAdapter {
    final FeedbackActivity activity;
    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> urlList = new ArrayList<>();

    public FeedbackActivity$FeedImageGridAdapter(FeedbackActivity activity, Context context, List<String> urlList) {
        super();
        this.activity = activity;
        this.context = context;
        // The activity's list is shared, not copied. setData therefore also clears and refills the
        // activity's imageUrls.
        this.urlList = urlList;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void setData(Collection<String> newData) {
        urlList.clear();
        urlList.addAll(newData);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Caps the count at four. For example, six entries give four cells, and entries past index
        // 3 are never drawn.
        return urlList.size() < 4 ? urlList.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FeedImageViewHolder holder;
        if (view == null) {
            holder = new FeedImageViewHolder(this);
            // Views are inflated without a parent and reused through the holder stored in the tag.
            view = this.layoutInflater.inflate(R.layout.treatment_img_one, null);

            holder.rootView = view.findViewById(R.id.treatment_img_one_full_layout);
            holder.imageView = (ImageView) view.findViewById(R.id.treatment_img_one_img);

            view.setTag(holder);
        } else {
            holder = (FeedImageViewHolder) view.getTag();
        }
        ImageLoader2.display(context, (View) holder.imageView, urlList.get(position));
        return view;
    }
}
