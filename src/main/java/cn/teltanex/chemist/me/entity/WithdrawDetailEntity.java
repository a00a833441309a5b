/*
 * Wraps a single withdrawal record giving its status, reason, amount, remaining and tax amounts,
 * date, account, bank name and url, all held as strings and read through getters.
 */
package cn.teltanex.chemist.me.entity;

public class WithdrawDetailEntity {
	private Record record;

	public Record getRecord() {
		return record;
	}

	/**
	 * Every value is a String, so amounts and the date must be parsed by any code that computes
	 * with them.
	 */
	public static class Record {
		private String status;
		private String reason;
		private String money;
		private String lastMoney;
		private String taxMoney;
		private String date;
		private String account;
		private String bankName;
		private String url;

		public String getStatus() {
			return status;
		}

		public String getReason() {
			return reason;
		}

		public String getMoney() {
			return money;
		}

		public String getLastMoney() {
			return lastMoney;
		}

		public String getTaxMoney() {
			return taxMoney;
		}

		public String getDate() {
			return date;
		}

		public String getAccount() {
			return account;
		}

		public String getBankName() {
			return bankName;
		}

		public String getUrl() {
			return url;
		}
	}
}
