/*
 * Process-wide static map from integer keys to strings, shared by every caller, with a lookup that
 * falls back to a supplied default.
 */
package cn.teltanex.chemist.pubblico.entity;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class ThumbnailsUtil {
	@SuppressLint("UseSparseArrays")
	private static HashMap<Integer, String> hash = new HashMap<Integer, String>();

	/** 获取HashMap里对应key的value，如果不存在则返回type */
	public static String MapgetHashValue(int key, String type) {
		// For example, with key 5 unmapped, MapgetHashValue(5, "x") returns "x", but a key mapped
		// to null returns null.
		return hash != null && hash.containsKey(key) ? hash.get(key) : type;
	}

	/** put映射到HashMap */
	public static void put(Integer key, String value) {
		hash.put(key, value);
	}
	
	/**清空HashMap*/
	public static void clear(){
		hash.clear();
	}
}
