/*
 * Wraps one AccountInfo, which stays null until something assigns it.
 */
package cn.teltanex.chemist.me.entity;

public class AccountInfoData {

	public AccountInfo accountInfo;

}
