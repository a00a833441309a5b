/*
 * Tap handler for the notification banner. It reads notificationEntity from the fragment at tap
 * time. Only when that entity's url is non-blank does it record a click event labelled with info
 * and open the url in a web page with a fixed title.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class NotificationClickListener implements View.OnClickListener {
    NotificationClickListener(final NotificationRequestCallback notificationRequestCallback) {
        this.requestCallback = notificationRequestCallback;
    }

    final NotificationRequestCallback requestCallback;

    @Override
    public void onClick(View v) {
        // A blank url makes the tap do nothing at all.
        if (StringUtils.isNotBlank(requestCallback.fragment.notificationEntity.url)) {
            PageTracker.onEvent(requestCallback.fragment.context,
                    "药师版+首页通知", requestCallback.fragment.notificationEntity.info);
            PhoneUtils.openWebPage(requestCallback.fragment.context, "通知", requestCallback.fragment.notificationEntity.url);
        }
    }
}
