package cn.teltanex.chemist.me.entity;

import java.util.List;

/**
 * Holds bank names; getter and setter share one list reference, not copies.
 */
public class BankListEntity {
	private List<BankNameEntity> bankList;

	/**
	 * @return the bankList
	 */
	public List<BankNameEntity> getBankList() {
		return bankList;
	}

	/**
	 * @param bankList
	 *            the bankList to set
	 */
	public void setBankList(List<BankNameEntity> bankList) {
		this.bankList = bankList;
	}

	
}
