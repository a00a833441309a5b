package cn.teltanex.chemist.me.entity;

import java.util.List;

/**
 * Holds the province list; the getter returns the stored list itself, not a copy.
 */
public class BankAddressEntity {
	private List<BankProvinceEntity> provinceList;

	/**
	 * @return the provinceList
	 */
	public List<BankProvinceEntity> getProvinceList() {
		return provinceList;
	}

	/**
	 * @param provinceList
	 *            the provinceList to set
	 */
	public void setProvinceList(List<BankProvinceEntity> provinceList) {
		this.provinceList = provinceList;
	}

}
