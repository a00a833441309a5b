/*
 * Wraps the Baidu location SDK for one-shot location requests and keeps results in preferences.
 * The shared instance from getInstance builds a fresh LocationClient on each requestLocation call
 * and keeps the caller's LocationCallback. Its LocationReceiver delivers the result, saves it when
 * saveToPrefs is set, and stops the client. The save methods write three key families (plain, temp
 * and static), and the static getters and getSavedLocation read only the plain one.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.util.LogUtils;

/**
 * 位置相关功能封装
 */
public class LocationHelper {
	/** 是否保存最后一次定位结果至持久存储，默认为true */
	public static boolean saveToPrefs = true;

	/** 单例模式需要 */
	private static LocationHelper instance = null;

	/** 最后一次定位结果 */
	static BDLocation lastLocation = null;

	private static Activity activity = null;
	/** 位置接收回调接口引用 */
	LocationCallback callback = null;
	/** 定位客户端引用 */
	LocationClient locationClient = null;
	/** 位置接收回调实例引用 */
	LocationReceiver locationListener = new LocationReceiver(this);

	/**
	 * 私有构造器以使用单例模式
	 */
	private LocationHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取单例
	 */
	public static LocationHelper getInstance(Activity activity) {
		// Only the first caller's activity is used; later calls return the same instance and
		// ignore their argument.
		if (instance == null) {
			instance = new LocationHelper(activity);
		}
		return instance;
	}

	/**
	 * 通过百度sdk请求一次定位，回调接口获得结果
	 * @param callback 定位结果回调接口
	 */
	public void requestLocation(LocationCallback callback) {
		startLocation();
		this.callback = callback;
	}

	/**
	 * 通过百度sdk请求一次定位，回调接口获得结果
	 */
	private void startLocation() {
		// A new client is built on every request from the application context obtained through
		// YDApplication, with the shared listener registered so its single result reaches
		// LocationReceiver.
		locationClient = new LocationClient(YDApplication.getInstance().getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开gps
		// The address type "all" set below matters because LocationReceiver treats a result
		// without a city as a failure.
		option.setTimeOut(3500);
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 百度坐标系，相对国标gcj02坐标系有一定偏移
		locationClient.setLocOption(option);
		if (locationClient != null && !locationClient.isStarted())
			locationClient.start();
	}

	/**
	 * 从持久存储中获取位置信息
	 */
	public static BDLocation getSavedLocation() {
		// Rebuilds a partial location from the plain keys: latitude and longitude default to 0
		// when never saved, and only the address string is filled besides them, so city, district
		// and the rest stay unset.
		BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(PreferenceUtil.getString("pref_location_latitude", "0")));
		location.setLongitude(Double.parseDouble(PreferenceUtil.getString("pref_location_longitude", "0")));
		location.setAddrStr(PreferenceUtil.getString("pref_location_address_str"));// 需要包含地址信息
		return location;
	}

	/**
	 * 保存定位结果
	 * @param location 定位结果
	 */
	public static void saveLocation(BDLocation location) {
		// Stores the city twice, as returned and with a trailing 市 removed, e.g. 上海市 is kept both
		// as 上海市 and as 上海.
		PreferenceUtil.put("pref_location__original_city", location.getCity());
		PreferenceUtil.put("pref_location_city", trimCitySuffix(location.getCity()));
		PreferenceUtil.put("pref_location_district", location.getDistrict());
		PreferenceUtil.put("pref_location_latitude", location.getLatitude());
		PreferenceUtil.put("pref_location_longitude", location.getLongitude());
		LogUtils.e("============" + location.getAddrStr());
		PreferenceUtil.put("pref_location_address_str", location.getAddrStr());
		PreferenceUtil.put("pref_location_street", location.getStreet());
		PreferenceUtil.put("pref_location_province", location.getProvince());
	}
	/**
	 * 保存定位结果
	 * @param location 定位结果
	 */
	public static void saveTempLocation(BDLocation location) {
		// Same fields as saveLocation but under temp keys, which the getters in this class never
		// read.
		PreferenceUtil.put("pref_location__temp_original_city", location.getCity());
		PreferenceUtil.put("pref_location_temp_city", trimCitySuffix(location.getCity()));
		PreferenceUtil.put("pref_location_temp_district", location.getDistrict());
		PreferenceUtil.put("pref_location_temp_latitude", location.getLatitude());
		PreferenceUtil.put("pref_location_temp_longitude", location.getLongitude());
		PreferenceUtil.put("pref_location_temp_address_str", location.getAddrStr());
		PreferenceUtil.put("pref_location_temp_street", location.getStreet());
		PreferenceUtil.put("pref_location_temp_province", location.getProvince());
	}
	/**
	 * 保存定位结果
	 * @param location 定位结果
	 */
	public static void saveStaticLocation(BDLocation location) {
		// Like saveTempLocation under static keys, but without the untrimmed city.
		PreferenceUtil.put("pref_location_static_city", trimCitySuffix(location.getCity()));
		PreferenceUtil.put("pref_location_static_district", location.getDistrict());
		PreferenceUtil.put("pref_location_static_latitude", location.getLatitude());
		PreferenceUtil.put("pref_location_static_longitude", location.getLongitude());
		PreferenceUtil.put("pref_location_static_address_str", location.getAddrStr());
		PreferenceUtil.put("pref_location_static_street", location.getStreet());
		PreferenceUtil.put("pref_location_static_province", location.getProvince());
	}

	/**
	 * 获取最后一次记录的城市
	 */
	public static String getCity() {
		return trimCitySuffix(PreferenceUtil.getString("pref_location_city"));
	}
	public static double getLatitude() {
		return PreferenceUtil.getDouble("pref_location_latitude");
	}
	public static double getLongitude() {
		return PreferenceUtil.getDouble("pref_location_longitude");
	}
	public static String getDistrict() {
		return PreferenceUtil.getString("pref_location_district");
	}
	public static String getAddress() {
		return PreferenceUtil.getString("pref_location_address_str");
	}
	public static String getProvince() {
		return PreferenceUtil.getString("pref_location_province");
	}

	/**
	 * 去除掉城市名称的市标识
	 */
	public static String trimCitySuffix(String city) {
		// Removes only a final 市: endsWith ensures lastIndexOf points at the last character, so
		// 上海市 becomes 上海, 市 alone becomes an empty string, and null or names without the suffix
		// come back unchanged.
		if (city != null && city.endsWith("市")) {
			return city.substring(0, city.lastIndexOf("市"));
		}
		return city;
	}
}
