/*
 * Holds account grade, password flag and mobile number as strings.
 */
package cn.teltanex.chemist.me.entity;

public class AccountInfo {

	public String accountGrade;
	public String isPassword;
	public String mobile;

}
