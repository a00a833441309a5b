/*
 * Feeds DrugNotice items to a list, one row per notice. Each row shows the notice name and, below
 * it, every NoticeDetail of that notice as item:precautions lines joined by line breaks. Rows are
 * recycled through a NoticeViewHolder stored as the row view's tag, so findViewById runs only when
 * a new row is inflated.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugNotice;
import cn.teltanex.chemist.message.entity.NoticeDetail;

import java.util.List;

/**
 * Adapter for the drug notice list.
 */
class DrugNoticeAdapter extends BaseAdapter {

    final DrugDetailActivity activity;
    private List<DrugNotice> notices;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference and not copied, so changes to it appear after
     * notifyDataSetChanged.
     */
    public DrugNoticeAdapter(DrugDetailActivity activity, Context context, List noticeList) {
        this.activity = activity;
        this.notices = noticeList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        // A null convertView means there is no row to reuse: a row is inflated and its two text
        // views are cached in a new holder.
        if (convertView == null) {
            holder = new NoticeViewHolder(this);
            convertView = inflater.inflate(R.layout.drug_notice_adapter, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.drug_notice_name);
            holder.noticeView = (TextView) convertView.findViewById(R.id.drug_notice_items);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        holder.nameView.setText(notices.get(position).noticeName);

        String contentText = "";
        List<NoticeDetail> noticeDetails = notices.get(position).noticeList;

        // Two details a/x and b/y build a:x, a line break, b:y and a line break before the
        // trailing break is cut below; an empty noticeList leaves the text empty.
        for (NoticeDetail detail : noticeDetails) {
            contentText += detail.item + ":" + detail.precautions + "\n";
        }

        // drop the trailing line break
        if (contentText.length() > 0) {
            contentText = contentText.substring(0, contentText.length() - 1);
        }
        holder.noticeView.setText(contentText);

        return convertView;
    }
}
