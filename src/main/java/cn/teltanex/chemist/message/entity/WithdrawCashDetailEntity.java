/*
 * Details of a cash withdrawal: whether it is allowed, a notice and a text, the account or Alipay
 * target, the bank name, and the date, time and amount. Every value is a string with a plain
 * getter and setter, so nothing here parses or checks the values.
 */
package cn.teltanex.chemist.message.entity;

public class WithdrawCashDetailEntity {
	
	private String withdrawAllow;
	private String withdrawNotice;
	private String text;
	private String account;
	private String alipay;
	/**
	 * Date and time are kept in separate fields, withdrawDate and withdrawTime.
	 */
	private String withdrawDate;
	/**
	 * The amount is a string, so any arithmetic on it needs the caller to parse it first.
	 */
	private String withdrawMoney;
	private String withdrawTime;
	private String bankName;
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getAlipay() {
		return alipay;
	}
	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
	public String getWithdrawDate() {
		return withdrawDate;
	}
	public void setWithdrawDate(String withdrawDate) {
		this.withdrawDate = withdrawDate;
	}
	public String getWithdrawMoney() {
		return withdrawMoney;
	}
	public void setWithdrawMoney(String withdrawMoney) {
		this.withdrawMoney = withdrawMoney;
	}
	public String getWithdrawTime() {
		return withdrawTime;
	}
	public void setWithdrawTime(String withdrawTime) {
		this.withdrawTime = withdrawTime;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getWithdrawNotice() {
		return withdrawNotice;
	}
	public void setWithdrawNotice(String withdrawNotice) {
		this.withdrawNotice = withdrawNotice;
	}
	public String getWithdrawAllow() {
		return withdrawAllow;
	}
	public void setWithdrawAllow(String withdrawAllow) {
		this.withdrawAllow = withdrawAllow;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
}
