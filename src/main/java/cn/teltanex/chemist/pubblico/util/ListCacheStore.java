package cn.teltanex.chemist.pubblico.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the last good answer of a list request, one file per key in the file cache folder, so a
 * screen can show it when the network fails.
 */
public class ListCacheStore {

	private File file(String key) {
		return new File(StorageUtils.getFileCacheDir(), StringUtils.md5(key));
	}

	public void save(String key, String json) {
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			out.write(json.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void put(String key, String json) {
		save(key, json);
	}

	/** The text saved under key, or null when there is none. */
	public String load(String key) {
		File file = file(key);
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			byte[] bytes = new byte[(int) file.length()];
			in.readFully(bytes);
			return new String(bytes, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public String get(String key) {
		return load(key);
	}
}
