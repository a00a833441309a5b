/*
 * Opens BindAccountActivity from MyAccountActivity with a type extra chosen by whether a phone is
 * already known, and gets the result back under request code 20.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.util.LogUtils;

class BindPhoneClickListener implements View.OnClickListener {
    final MyAccountActivity owner;

    BindPhoneClickListener(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent bindIntent = new Intent();

        // A null or empty phone sends type 0 with no number extra; any other phone sends type 1
        // plus the number.
        if (StringUtils.isNullOrEmpty(owner.phone)) {
            bindIntent.putExtra("type", 0);
        } else {
            bindIntent.putExtra("type", 1);
            bindIntent.putExtra("number", owner.phone);
            LogUtils.e("===" + owner.phone);
        }
        bindIntent.setClass(owner.activity, BindAccountActivity.class);
        owner.startActivityForResult(bindIntent, 20);
    }
}
