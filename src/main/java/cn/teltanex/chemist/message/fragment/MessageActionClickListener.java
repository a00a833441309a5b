/*
 * Click handler that forwards each click to MessageFragment.toggleOnlineStatus and ignores the
 * clicked view.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class MessageActionClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    MessageActionClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleOnlineStatus();
    }
}
