/*
 * A bank entry holding an id, a name and a URL, each exposed only through a getter, with no
 * setters.
 */
package cn.teltanex.chemist.me.entity;

public class BankNameEntity {
	private String bankId;
	private String bankName;
	private String bankUrl;

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankUrl() {
		return bankUrl;
	}
}
