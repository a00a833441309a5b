/*
 * Click handler that hides the fragment's emptyView by setting it to GONE, so it also stops taking
 * layout space.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    HideViewClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyView.setVisibility(View.GONE);
    }
}
