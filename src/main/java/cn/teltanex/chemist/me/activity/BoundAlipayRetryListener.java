/*
 * Retry handler for the Alipay network-error view. A click reloads the account details through the
 * activity's loadData.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class BoundAlipayRetryListener implements View.OnClickListener {
    final BoundAlipayAccountCallback parent;

    BoundAlipayRetryListener(BoundAlipayAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadData();
    }
}
