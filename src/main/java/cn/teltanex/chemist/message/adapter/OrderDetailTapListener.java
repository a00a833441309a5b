/*
 * Logs one PageTracker event with a fixed name and an empty value on each click, using the owning
 * MessageAdapter's context.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PageTracker;

class OrderDetailTapListener implements View.OnClickListener {
    final MessageAdapter adapter;

    OrderDetailTapListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PageTracker.trackEvent(adapter.context, "查看订单详情点击量", "");
    }
};
