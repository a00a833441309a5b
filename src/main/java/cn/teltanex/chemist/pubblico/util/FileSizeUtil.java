package cn.teltanex.chemist.pubblico.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

	/** Bytes of the file, or of all files under the folder; 0 when the path does not exist. */
	public static long getSize(String path) {
		return getSizeModifiedBefore(path, Long.MAX_VALUE);
	}

	/** Bytes of the files at or under path last modified before time (epoch milliseconds). */
	public static long getSizeModifiedBefore(String path, long time) {
		return sizeBefore(new File(path), time);
	}

	private static long sizeBefore(File file, long time) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() && file.lastModified() < time ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeBefore(child, time);
		}
		return size;
	}

	/** "0B", "512B", "1.50KB", "2.00MB", "1.00GB". */
	public static String formatSize(long bytes) {
		DecimalFormat format = new DecimalFormat("0.00");
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024 * 1024) {
			return format.format(bytes / 1024.0) + "KB";
		} else if (bytes < 1024 * 1024 * 1024) {
			return format.format(bytes / (1024.0 * 1024)) + "MB";
		}
		return format.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
	}
}
