/*
 * Holds the signed-in user's profile as public string fields, together with the string keys, all
 * prefixed pref_, under which those values are saved. Every flag, count and date is a string, so
 * callers compare or parse text rather than numbers or booleans.
 */
package cn.teltanex.chemist.me.entity;

import java.io.Serializable;

/**
 * No serialization id is declared, so the JVM computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class UserInfo implements Serializable {

	public UserInfo() {}

	public String uid;

	/**
	 * 昵称
	 */
	public String userName;
	/**
	 * 电话
	 */
	public String cellPhone;

	/**
	 * 是否设置支付密码（1:已设置；0:未设置）
	 */
	public String isPW;

	/**
	 * 是否有百度钱包（1:有）
	 */
	public String isBD;

	public String isWeibo;
	/**
	 * 头像
	 */
	public String avatar;

	/**
	 * 生日
	 */
	public String birthday;

	/**
	 * 性别
	 */
	public String gender;

	/**
	 * 城市
	 */
	public String city;

	public String isBusiness;

	/**
	 * 账户定单数量
	 */
	public String userOrderNum;

	/**
	 * 待付款数量
	 */
	public String wfkNum;
	/**
	 * 是否实名认证
	 */
	public String isVerify;

	/**
	 * 真实姓名
	 */
	public String realName;
	/**
	 * 商店名称
	 */
	public String storeName;
	/**
	 * 商店ID
	 */
	public String storeId;
	/**
	 * 商店类型
	 */
	public String storeType;

	public String pingTime;

	/**
	 * Starts as an empty string rather than null, unlike the other fields.
	 */
	public String mpUrl = "";

	public String userType;

	public String userRole;

	/**
	 * 用户来源
	 */
	public String source;

	/**
	 * 员工是否在线(1在线，0不在线)
	 */
	public String employeeOnLine;

	/**
	 * 用户信息
	 */
	public static final String PREF_USER_USERID = "pref_user_uid";

	/**
	 * PREF_USER_REALAVATAR, PREF_USER_POSITION and PREF_HEART_BEAT_TIME have no field of the same
	 * name here, while isWeibo, isVerify, userOrderNum, wfkNum, userRole and pingTime have no
	 * matching key.
	 */
	public static final String PREF_USER_AVATAR = "pref_user_avatar";
	public static final String PREF_USER_REALAVATAR = "pref_user_realavatar";
	public static final String PREF_USER_USERNAME = "pref_user_username";
	public static final String PREF_USER_REALNAME = "pref_user_realname";
	public static final String PREF_USER_PHONE = "pref_user_phone";
	public static final String PREF_USER_ISPW = "pref_user_ispw";
	public static final String PREF_USER_ISBD = "pref_user_isbd";
	public static final String PREF_USER_POSITION = "pref_user_position";
	public static final String PREF_USER_STOREID = "pref_user_storeid";
	public static final String PREF_USER_STORENAME = "pref_user_storename";
	public static final String PREF_USER_STORETYPE = "pref_user_storetype";
	public static final String PREF_USER_CITY = "pref_user_city";
	public static final String PREF_USER_BIRTHDAY = "pref_user_birthday";
	public static final String PREF_USER_GENDER = "pref_user_gender";
	public static final String PREF_USER_ISBUSINESS = "pref_user_isbusiness";
	public static final String PREF_MP_URL = "pref_mp_url";
	public static final String PREF_USER_USERTYPE = "pref_user_usertype";
	public static final String PREF_USER_SOURCE = "pref_user_source";
	public static final String PREF_HEART_BEAT_TIME = "pref_heart_beat_time";
	public static final String PREF_EMPLOYEE_ON_LINE = "pref_employee_on_line";
}
