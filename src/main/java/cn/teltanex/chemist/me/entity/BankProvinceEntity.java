/*
 * A province entry with its id, name and cities; getCityList returns the held list itself, not a
 * copy.
 */
package cn.teltanex.chemist.me.entity;

import java.util.List;

public class BankProvinceEntity {
	private String provinceId;
	private String provinceName;
	private List<BankCityEntity> cityList;

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public List<BankCityEntity> getCityList() {
		return cityList;
	}
}
