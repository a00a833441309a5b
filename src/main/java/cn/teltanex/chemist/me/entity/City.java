/*
 * Models a city for a picker: id, display name, abbreviated and full spellings, first letter, a
 * type code and a loaded flag. Objects come from the three- or six-argument constructor, or from
 * the package-private empty one followed by setters. getCityList builds a fixed sample list with
 * hot entries first.
 */
package cn.teltanex.chemist.me.entity;

import java.util.ArrayList;

public class City {

	/**
	 * Type codes stored in cityType: 0 hot, 1 normal, 2 locate; getCityList uses only the first
	 * two.
	 */
	public static final int TYPE_CITY_HOT = 0;
	public static final int TYPE_CITY_NORMAL = 1;
	/**
	 * Header text for the hot group; the next constant is the same text broken after its second
	 * character.
	 */
	public static final String STRING_CITY_HOT = "热门城市";
	public static final String STRING_CITY_HOT_WITH_NEWLINE = "热门\n城市";
	public static final int TYPE_CITY_LOCATE = 2;

	private String cityId;
	private String cityName;
	private String cityJianPin;
	private String cityQuanPin;
	private String cityFirstLetter;
	private int cityType;
	
	/**
	 * Plain int flag starting at 0; this class touches it only through its getter and setter.
	 */
	private int isLoaded = 0;

	/**
	 * Package-private, so only code in this package can make an empty City; every field stays null
	 * or 0 until set.
	 */
	City() {

	}

	/**
	 * Sets cityId to an empty string rather than null; cityQuanPin and cityFirstLetter stay null.
	 */
	public City(String cityName, String cityJianPin, int cityType) {
		this.cityId = "";
		this.cityName = cityName;
		this.cityJianPin = cityJianPin;
		this.cityType = cityType;
	}

	public City(String cityId, String cityName, String cityJianPin,
			String cityQuanPin, String cityFirstLetter, int cityType) {
		super();
		this.cityId = cityId;
		this.cityName = cityName;
		this.cityJianPin = cityJianPin;
		this.cityQuanPin = cityQuanPin;
		this.cityFirstLetter = cityFirstLetter;
		this.cityType = cityType;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}
	
	public String getCityJianPin() {
		return cityJianPin;
	}
	
	public String getCityQuanPin() {
		return cityQuanPin;
	}

	public String getCityFirstLetter() {
		return cityFirstLetter;
	}

	public int getCityType() {
		return cityType;
	}

	/**
	 * Returns a new list on each call, so callers may change it without affecting later calls. Hot
	 * entries come first with "#" as their jianpin, then normal entries ordered by jianpin.
	 */
	public static ArrayList<City> getCityList() {
		ArrayList<City> cityList = new ArrayList<City>();
		cityList.add(new City("北京", "#", City.TYPE_CITY_HOT));
		cityList.add(new City("上海", "#", City.TYPE_CITY_HOT));
		cityList.add(new City("安顺", "AS", City.TYPE_CITY_NORMAL));
		cityList.add(new City("安徽", "AH", City.TYPE_CITY_NORMAL));
		// Beijing appears again as a normal entry, so a name alone does not pick out one element.
		cityList.add(new City("北京", "BJ", City.TYPE_CITY_NORMAL));
		cityList.add(new City("包头", "BT", City.TYPE_CITY_NORMAL));
		cityList.add(new City("滨州", "BZ", City.TYPE_CITY_NORMAL));
		cityList.add(new City("长春", "CC", City.TYPE_CITY_NORMAL));
		cityList.add(new City("常德", "CD", City.TYPE_CITY_NORMAL));
		cityList.add(new City("从化", "CH", City.TYPE_CITY_NORMAL));
		cityList.add(new City("重庆", "CQ", City.TYPE_CITY_NORMAL));
		cityList.add(new City("常熟", "CS", City.TYPE_CITY_NORMAL));
		// Two entries share the jianpin CZ, so jianpin is not unique either.
		cityList.add(new City("常州", "CZ", City.TYPE_CITY_NORMAL));
		cityList.add(new City("郴州", "CZ", City.TYPE_CITY_NORMAL));
		cityList.add(new City("丹东", "DD", City.TYPE_CITY_NORMAL));
		cityList.add(new City("大连", "DL", City.TYPE_CITY_NORMAL));
		cityList.add(new City("大庆", "DQ", City.TYPE_CITY_NORMAL));
		cityList.add(new City("德州", "DZ", City.TYPE_CITY_NORMAL));
		return cityList;
	}

	public int getIsLoaded() {
		return isLoaded;
	}

	public void setIsLoaded(int isLoaded) {
		this.isLoaded = isLoaded;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityType(int cityType) {
		this.cityType = cityType;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}


	public void setCityJianPin(String cityJianPin) {
		this.cityJianPin = cityJianPin;
	}


	public void setCityQuanPin(String cityQuanPin) {
		this.cityQuanPin = cityQuanPin;
	}

	public void setCityFirstLetter(String cityFirstLetter) {
		this.cityFirstLetter = cityFirstLetter;
	}
}
