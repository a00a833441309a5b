/*
 * Starts SalseClerkFansActivity from the fragment on click, using the host activity as the
 * intent's context; it asks for no result.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.activity.SalseClerkFansActivity;

class FansClickListener implements View.OnClickListener {
    final MeFragment fragment;

    FansClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SalseClerkFansActivity.class));
    }

}
