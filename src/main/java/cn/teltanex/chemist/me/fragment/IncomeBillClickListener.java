/*
 * Opens the income bill screen from the Me page, passing fromType "1" and the url taken from the
 * loaded income summary.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.me.activity.IncomeBillActivity;

class IncomeBillClickListener implements View.OnClickListener {
    final MeFragment fragment;

    IncomeBillClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Until the income reply has been parsed, income is null and a tap does nothing, since the
        // url comes from it.
        if (fragment.income == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), IncomeBillActivity.class);
        intent.putExtra("fromType", "1");
        intent.putExtra("url", fragment.income.getIndexInfo().getUrl());
        fragment.startActivity(intent);
    }

}
