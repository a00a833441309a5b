/*
 * Describes one employee with public string fields only: identity, store link, fan, service and
 * comment counts, online and status flags, avatar and QR code. Counts are text, so callers must
 * parse them.
 */
package cn.teltanex.chemist.me.entity;

public class EmployeeInfo {
	public String uid;
	public String userAccount;
	public String userName;
	public String isVerify;
	public String userRank;
	public String userType;
	public String subscriberType;
	public String onLine;
	public String storeName;
	public String storeId;
	public String fansNum;
	public String serviceNum;
	public String commentNum;
	public String status;
	public String cellPhone;
	public String certCode;
	public String avatar;
	public String signature;
	public String canEditAvatar;
	public String QRCode;

}
