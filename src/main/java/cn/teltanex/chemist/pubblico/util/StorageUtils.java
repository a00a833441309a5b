package cn.teltanex.chemist.pubblico.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders: files under the app's external files folder (internal when there is none),
 * caches under its external cache folder. Each getter makes its folder.
 */
public class StorageUtils {

	private static final long SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000L;

	private static String dir(File base, String name) {
		File dir = new File(base, name);
		dir.mkdirs();
		return dir.getPath();
	}

	private static File filesBase() {
		File base = PreferenceUtil.appContext.getExternalFilesDir(null);
		return base != null ? base : PreferenceUtil.appContext.getFilesDir();
	}

	private static File cacheBase() {
		File base = PreferenceUtil.appContext.getExternalCacheDir();
		return base != null ? base : PreferenceUtil.appContext.getCacheDir();
	}

	/** The files folder, ending in "/". */
	public static String getStorageDir() {
		return dir(filesBase(), "") + File.separator;
	}

	/** The app's own pictures (taken or compressed for upload), ending in "/". */
	public static String getImageDirectory() {
		return dir(filesBase(), "images") + File.separator;
	}

	public static String getImageDir() {
		return getImageDirectory();
	}

	public static String getDownloadDir() {
		return dir(filesBase(), "download");
	}

	/** The external storage root, or null when no external storage is mounted. */
	public static String getSdCardPath() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory().getPath() : null;
	}

	public static String getImageCacheDir() {
		return dir(cacheBase(), "image");
	}

	public static String getFileCacheDir() {
		return dir(cacheBase(), "file");
	}

	public static String getVideoCacheDir() {
		return dir(cacheBase(), "video");
	}

	public static String getVoiceCacheDir() {
		return dir(cacheBase(), "voice");
	}

	public static String getWebCacheDir() {
		return dir(cacheBase(), "web");
	}

	/** The chat database (MessageStore's). */
	public static String getDatabaseFile() {
		return PreferenceUtil.appContext.getDatabasePath("chemist.db").getPath();
	}

	/** Deletes the cached files last modified more than seven days ago. */
	public static void clearSevenDaysCache() {
		clearCache(System.currentTimeMillis() - SEVEN_DAYS);
	}

	/** Deletes every cached file. */
	public static void clearAllCache() {
		clearCache(Long.MAX_VALUE);
	}

	private static void clearCache(long before) {
		for (String dir : new String[] { getImageCacheDir(), getFileCacheDir(), getVideoCacheDir(), getVoiceCacheDir(), getWebCacheDir() }) {
			delete(new File(dir), before);
		}
	}

	private static void delete(File dir, long before) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			delete(child, before);
			if (child.isDirectory() ? child.list().length == 0 : child.lastModified() < before) {
				child.delete();
			}
		}
	}
}
