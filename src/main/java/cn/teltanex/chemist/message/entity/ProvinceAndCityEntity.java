/*
 * Province record with its cities; Gson fills city from the JSON key type2, while cityList is read
 * under its own name.
 */
package cn.teltanex.chemist.message.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceAndCityEntity {

	public String id;
	public String name;
	
	public String province;
	@SerializedName("type2")
	public List<City> city;
	public List<City> cityList;
}
