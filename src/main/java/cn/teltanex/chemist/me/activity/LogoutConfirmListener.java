/*
 * Carries out logout after confirmation. When the stored user source is "1", it first sends a
 * signed POST to the quit endpoint with no callback. It then unregisters push, removes the session
 * preference keys, clears user prefs, logs out of the chat SDK, records the logout, and finishes
 * MyAccountActivity with RESULT_OK.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PushUnregisterHelper;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.UserPrefsUtils;

import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        parent = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userSourse = PreferenceUtil.getString("pref_user_source");
        LogUtils.w("userSourse===" + userSourse);
        // isNotBlank guards the equals call, so a missing or blank source skips the server
        // notification.
        if (StringUtils.isNotBlank(userSourse) && userSourse.equals("1")) {
            String uid = PreferenceUtil.getString("pref_user_uid");
            String url = ApiUrls.signUrl(ApiUrls.quitUrl, uid, "2");
            LogUtils.w("url===" + url);
            // With a null callback the response is ignored, and the local cleanup below runs
            // regardless of its outcome.
            FileUploader.getHttpUtils().send(HttpMethod.POST, url, null);
        }
        PushUnregisterHelper.unregisterPush(parent.owner);
        PreferenceUtil.remove("pref_user_source");
        PreferenceUtil.remove("pref_employee_on_line");
        PreferenceUtil.remove("pref_user_phone");
        PreferenceUtil.remove("pref_user_ispw");
        PreferenceUtil.remove("pref_user_isbd");
        PreferenceUtil.remove("pref_user_isbusiness");
        PreferenceUtil.remove("pref_heart_beat_time");
        PreferenceUtil.remove("pref_mp_url");
        UserPrefsUtils.clearUserPrefs();
        EMChatManager.getInstance().logout();
        PageTracker.onLogout();
        // -1 equals Activity.RESULT_OK, which is what the calling screen receives as the result
        // code.
        parent.owner.setResult(-1);
        parent.owner.finish();
    }

}
