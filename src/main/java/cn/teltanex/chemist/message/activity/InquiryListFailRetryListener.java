/*
 * Retry action on the network error view of the inquiry list. A click reloads the list with the
 * flag set to true.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class InquiryListFailRetryListener implements View.OnClickListener {
    final InquiryListLoadCallback owner;

    InquiryListFailRetryListener(InquiryListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadInquiries(true);
    }
}
