/*
 * Starts MyIncomeActivity on click. The listener holds the fragment, so it reads the context field
 * at click time rather than when it is built.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.me.activity.MyIncomeActivity;

class IncomeClickListener implements View.OnClickListener {
    final MeFragment fragment;

    IncomeClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.context, MyIncomeActivity.class));
    }

}
