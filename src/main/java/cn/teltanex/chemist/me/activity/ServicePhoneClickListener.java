/*
 * Click handler on the About Us screen that starts a phone call to a fixed service number through
 * PhoneUtils.call.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class ServicePhoneClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    ServicePhoneClickListener(AboutUsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.call(activity.context, "400-000-0000");
    }
}
