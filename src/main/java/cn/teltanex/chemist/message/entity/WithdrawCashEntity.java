/*
 * Read-only withdrawal summary: withdrawable and frozen amounts, account, idCode, url and alipay.
 * The amounts are Strings, so parse them before comparing.
 */
package cn.teltanex.chemist.message.entity;

public class WithdrawCashEntity {
	private String withdrawMoney;
	private String freezeMoney;
	private String account;
	private String idCode;
	private String url;
	private String alipay;

	public String getWithdrawMoney() {
		return withdrawMoney;
	}

	public String getFreezeMoney() {
		return freezeMoney;
	}

	public String getAccount() {
		return account;
	}

	public String getIdCode() {
		return idCode;
	}

	public String getUrl() {
		return url;
	}

	public String getAlipay() {
		return alipay;
	}
}
