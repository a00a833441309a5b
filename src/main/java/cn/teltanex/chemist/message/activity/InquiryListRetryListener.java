/*
 * Retry action on the error view shown for a rejected inquiry reply. A click calls
 * loadInquiries(true), the same call the network retry makes.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class InquiryListRetryListener implements View.OnClickListener {
    final InquiryListLoadCallback owner;

    InquiryListRetryListener(InquiryListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadInquiries(true);
    }
}
