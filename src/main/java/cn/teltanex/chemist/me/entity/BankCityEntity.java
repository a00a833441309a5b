/*
 * A bank city entry holding an id and a name, each read only through a getter.
 */
package cn.teltanex.chemist.me.entity;

public class BankCityEntity {
	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}
}
