/*
 * Clears the local login session. It unregisters push through PushUnregisterHelper, removes each
 * stored user-profile preference key and logs out of the EMChat session. Both conflicting-login
 * dialog buttons call it before sending the user to the login screen.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.easemob.chat.EMChatManager;

/**
 * 退出操作的时候需要做的事情
 */
public class UserLogoutHelper {
    public static void logout2(Activity context) {
        PushUnregisterHelper.unregisterPush(context);

        PreferenceUtil.remove("pref_user_uid");
        PreferenceUtil.remove("pref_user_username");
        PreferenceUtil.remove("pref_user_avatar");
        PreferenceUtil.remove("pref_user_usertype");
        PreferenceUtil.remove("pref_user_city");
        PreferenceUtil.remove("pref_user_storeid");
        PreferenceUtil.remove("pref_user_gender");
        PreferenceUtil.remove("pref_user_birthday");
        PreferenceUtil.remove("pref_user_realname");
        EMChatManager.getInstance().logout();
    }
}
