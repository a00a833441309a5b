/*
 * Opens the account screen on click. It is started from the host activity with request code 17, so
 * the result reaches that activity's onActivityResult, not the fragment's.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.me.activity.MyAccountActivity;

class AccountClickListener implements View.OnClickListener {
    final MeFragment fragment;

    AccountClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivityForResult(new Intent(fragment.context, MyAccountActivity.class), 17);
    }

}
