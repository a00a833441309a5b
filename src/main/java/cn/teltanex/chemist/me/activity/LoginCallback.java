/*
 * Handles the login response. When a userInfo object is present, it copies the profile fields into
 * preferences and records the account as MessageStore's login user. It then branches on loginType:
 * "0" fetches shop status, "1" fetches user status, and any other value opens MainActivity and
 * finishes the login screen. A transport failure shows a toast and clears the user preferences. A
 * non-success body or a missing userInfo changes nothing.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import cn.teltanex.chemist.me.entity.UserInfo;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.util.UserPrefsUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class LoginCallback extends RequestCallBack<String> {

    final LoginActivity activity;
    /**
     * account and loginType are captured when the request is made, so the branch below uses the
     * values from that login attempt.
     */
    final String account;
    final String loginType;

    LoginCallback(LoginActivity activity, String account, String loginType) {
        this.activity = activity;
        this.account = account;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            // The user object is read from the "userInfo" key of the response, not from its root.
            UserInfo user = JsonUtils.parseByKey(result, UserInfo.class, "userInfo");
            if (user != null) {
                // The heartbeat interval and the mp url are logged at error level before being
                // stored.
                LogUtils.e("ping time===" + user.pingTime);
                LogUtils.e("mp url===" + user.mpUrl);
                PreferenceUtil.put("pref_user_username", user.userName);
                PreferenceUtil.put("pref_user_realname", user.realName);
                PreferenceUtil.put("pref_user_usertype", user.userType);
                PreferenceUtil.put("pref_user_avatar", user.avatar);
                // The same avatar value is written under two keys, pref_user_avatar and
                // pref_user_realavatar.
                PreferenceUtil.put("pref_user_realavatar", user.avatar);
                PreferenceUtil.put("pref_user_gender", user.gender);
                PreferenceUtil.put("pref_user_birthday", user.birthday);
                PreferenceUtil.put("pref_user_city", user.city);
                PreferenceUtil.put("pref_user_storename", user.storeName);
                PreferenceUtil.put("pref_user_source", user.source);
                PreferenceUtil.put("pref_heart_beat_time", user.pingTime);
                PreferenceUtil.put("pref_employee_on_line", user.employeeOnLine);
                PreferenceUtil.put("pref_user_phone", user.cellPhone);
                PreferenceUtil.put("pref_mp_url", user.mpUrl);
                PreferenceUtil.put("pref_user_isbusiness", user.isBusiness);

                PreferenceUtil.put("pref_user_storeid", user.storeId);
                PreferenceUtil.put("pref_user_storetype", user.storeType);

                // The message store's login user is set only after all preferences are written and
                // before any status request or navigation.
                MessageStore.getInstance().setLoginUser(account);

                // loginType is compared as a string, so null or any unexpected value falls through
                // to opening MainActivity directly.
                if ("0".equals(loginType)) {
                    activity.fetchShopStatus(account);
                } else if ("1".equals(loginType)) {
                    activity.fetchUserStatus(account);
                } else {
                    activity.startActivity(new Intent(activity.context, MainActivity.class));
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // A failed request leaves no stored user behind, because clearUserPrefs runs after the
        // toast.
        ToastUtils.show("\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u91cd\u8bd5\uff01");
        UserPrefsUtils.clearUserPrefs();
    }
}
