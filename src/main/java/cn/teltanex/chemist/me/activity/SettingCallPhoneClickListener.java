/*
 * Dials a fixed service number through PhoneUtils when the settings item is clicked, using the
 * settings activity's context.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class SettingCallPhoneClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCallPhoneClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneUtils.dial(this.activity.context, "4000000000");
    }
}
