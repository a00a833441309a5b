/*
 * Retry handler for the network error view: a click asks the MyAccountActivity, reached through
 * the callback, to reload the account info.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class AccountRetryClickListener implements View.OnClickListener {
    final AccountInfoCallback parent;

    AccountRetryClickListener(AccountInfoCallback accountInfoCallback) {
        parent = accountInfoCallback;
    }

    @Override
    public void onClick(View v) {
        parent.owner.refreshAccount();
    }
}
