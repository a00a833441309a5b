/*
 * Opens BindAccountActivity from MyAccountActivity, passing the current phone and type 0; the
 * result comes back to the activity under request code 20.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class BindAccountClickListener implements View.OnClickListener {
    final MyAccountActivity owner;

    BindAccountClickListener(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent bindIntent = new Intent();
        // The phone may be null or empty here and is put into the extra without a check.
        bindIntent.putExtra("number", owner.phone);
        bindIntent.putExtra("type", 0);
        bindIntent.setClass(owner.activity, BindAccountActivity.class);
        owner.startActivityForResult(bindIntent, 20);
    }
}
