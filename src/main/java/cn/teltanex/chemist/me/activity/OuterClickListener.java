/*
 * Click handler that calls requestIdVerify on the activity held by its IdCardInfoCallback owner.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class OuterClickListener implements View.OnClickListener {
    final IdCardInfoCallback owner;

    OuterClickListener(IdCardInfoCallback owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.activity.requestIdVerify();
    }
}
