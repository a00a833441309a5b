/*
 * Caches the name and notice text views of one notice row, so DrugNoticeAdapter can refill a
 * recycled row without looking them up again.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

/**
 * ViewHolder for notice list items.
 */
class NoticeViewHolder {

    final DrugNoticeAdapter adapter;
    TextView nameView;
    TextView noticeView;

    NoticeViewHolder(DrugNoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
