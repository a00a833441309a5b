/*
 * Click handler on the settings screen that either shows a no-network toast or asks UpdateManager
 * for an update check.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.UpdateManager;
import cn.teltanex.chemist.pubblico.util.NetworkUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SettingCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCacheClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    // Runs the update check, which needs a network connection.
    @Override
    public void onClick(View view) {
        if(!NetworkUtils.isNetworkAvailable(this.activity.activity)) {
            ToastUtils.show("当前无网络连接，暂无法使用此功能");
        }
        else {
            // setActivity is called before checkUpdateSilently so that the check has the current
            // activity; false is passed as the second argument both times.
            UpdateManager.getInstance(this.activity.activity, Boolean.valueOf(false)).setActivity(this.activity.activity);
            UpdateManager.getInstance(this.activity.activity, Boolean.valueOf(false)).checkUpdateSilently();
        }
    }
}
