/*
 * Opens the yesterday-income screen from the Me page, passing the url from the loaded income
 * summary.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.me.activity.YesterdayIncomeActivity;

class YesterdayIncomeClickListener implements View.OnClickListener {
    final MeFragment fragment;

    YesterdayIncomeClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Income stays null until its reply has been parsed; before that a tap does nothing.
        if (fragment.income == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), YesterdayIncomeActivity.class);
        intent.putExtra("url", fragment.income.getIndexInfo().getUrl());
        fragment.startActivity(intent);
    }

}
