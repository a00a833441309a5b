/*
 * Account details: account, province, city, bank and subbranch names, an id code and a url. No
 * setter or constructor assigns the private fields here, so each getter returns null until they
 * are filled by other means.
 */
package cn.teltanex.chemist.message.entity;

public class BankAlipayIdInfoEntity {
	private String account;
	private String province;
	private String city;
	private String bankName;
	private String subbranchName;
	private String idCode;
	private String url;

	public String getAccount() {
		return account;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getBankName() {
		return bankName;
	}

	public String getSubbranchName() {
		return subbranchName;
	}

	public String getIdCode() {
		return idCode;
	}

	public String getUrl() {
		return url;
	}
}
