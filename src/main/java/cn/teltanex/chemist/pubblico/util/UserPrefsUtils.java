/*
 * Thin wrapper over PreferenceUtil for user profile keys. clearUserPrefs removes twelve user keys,
 * and the getters each read one stored string.
 */
package cn.teltanex.chemist.pubblico.util;

public class UserPrefsUtils {

	public static void clearUserPrefs() {
		// pref_mp_url is not among the removed keys, so getMpUrl still returns its stored value
		// after clearing.
		PreferenceUtil.remove("pref_user_uid");
		PreferenceUtil.remove("pref_user_usertype");
		PreferenceUtil.remove("pref_user_avatar");
		PreferenceUtil.remove("pref_user_username");
		PreferenceUtil.remove("pref_user_realname");
		PreferenceUtil.remove("pref_user_gender");
		PreferenceUtil.remove("pref_user_realavatar");
		PreferenceUtil.remove("pref_user_birthday");
		PreferenceUtil.remove("pref_user_city");
		PreferenceUtil.remove("pref_user_storeid");
		PreferenceUtil.remove("pref_user_storename");
		PreferenceUtil.remove("pref_user_position");
	}
	
	public static String getRealName() {
		return PreferenceUtil.getString("pref_user_realname");
	}
	
	public static String getUid() {
		return PreferenceUtil.getString("pref_user_uid");
	}
	
	public static String getMpUrl() {
		return PreferenceUtil.getString("pref_mp_url");
	}
}
