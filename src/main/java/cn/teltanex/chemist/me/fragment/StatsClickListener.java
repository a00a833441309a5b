/*
 * Opens the consultation statistics page in the app's web page view for the logged-in user.
 */
package cn.teltanex.chemist.me.fragment;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.UserPrefsUtils;

class StatsClickListener implements View.OnClickListener {
    final MeFragment fragment;

    StatsClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host comes from the chemist.server system property, with a built-in fallback; the
        // stored uid is appended as the query.
        PhoneUtils.openWebPage(fragment.context, "咨询统计数据", System.getProperty("chemist.server", "http://phone.example") + "/ydzx/business/activities/appdata/index.html?uid="
                + UserPrefsUtils.getUid());
    }

}
