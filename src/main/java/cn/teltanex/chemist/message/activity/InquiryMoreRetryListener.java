/*
 * Retry action on the network error view shown when a next-page request fails. A click calls
 * loadInquiries(true), the same call the other inquiry retries make.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class InquiryMoreRetryListener implements View.OnClickListener {
    final InquiryListMoreCallback owner;

    InquiryMoreRetryListener(InquiryListMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadInquiries(true);
    }
}
