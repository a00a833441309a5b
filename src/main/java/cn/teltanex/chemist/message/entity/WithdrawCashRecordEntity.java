/*
 * One withdrawal record: id, money, date and status, all read-only Strings with no parsing done
 * here.
 */
package cn.teltanex.chemist.message.entity;

public class WithdrawCashRecordEntity {
	private String withdrawId;
	private String money;
	private String date;
	private String status;

	public String getWithdrawId() {
		return withdrawId;
	}

	public String getMoney() {
		return money;
	}

	public String getDate() {
		return date;
	}

	public String getStatus() {
		return status;
	}
}
