/*
 * Click handler on the account screen that shares the card URL stored in user preferences under
 * the title "我的名片". When that URL is null or empty, the click does nothing.
 */
package cn.teltanex.chemist.me.activity;

import android.text.TextUtils;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.UserPrefsUtils;

import com.lidroid.xutils.util.LogUtils;

class ShareCardClickListener implements View.OnClickListener {
    final MyAccountActivity accountActivity;

    ShareCardClickListener(MyAccountActivity myAccountActivity) {
        this.accountActivity = myAccountActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LogUtils.e("mp url==1=" + UserPrefsUtils.getMpUrl());
        // TextUtils.isEmpty treats both null and "" as empty. The URL is read again for the share
        // call instead of reusing this value.
        if (!TextUtils.isEmpty(UserPrefsUtils.getMpUrl())) {
            PhoneUtils.share(this.accountActivity.context, "我的名片", UserPrefsUtils.getMpUrl());
        }
    }
}
