/*
 * On each click, logs one PageTracker event with a fixed name and an empty value, using the owning
 * MessageAdapter's context. Nothing else happens on the click.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PageTracker;

class OrderDetailClickListener implements View.OnClickListener {
        final MessageAdapter adapter;

        OrderDetailClickListener(MessageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            PageTracker.trackEvent(adapter.context, "查看订单详情点击量", "");

        }
    };
