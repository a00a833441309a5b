/*
 * Provides the city SQLite database by copying the raw resource citys to usercenter_citys.db in
 * the app's cache directory on first use and then opening that file. open() sets the public path
 * field to the cache directory and hands the full file path to copyAndOpen. copyAndOpen returns
 * null if copying fails with an IOException, after logging it.
 */
package cn.teltanex.chemist.me.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.teltanex.chemist.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDatabase
{
	private SQLiteDatabase database;
	private Context context;
	/**
	 * Copy buffer size in bytes; copyAndOpen allocates this buffer on every call, even when the
	 * file already exists.
	 */
	private final int bufferSize = 400000;

	public String path=null;

	public CityDatabase(Context context)
	{
		this.context = context;
	}

	public SQLiteDatabase open()
	{
		path = context.getCacheDir()
				.getAbsolutePath();
		File file=new File(path);
		database = copyAndOpen(path + "/usercenter_citys.db");
		return database;
	}

	/**
	 * Copies the bundled city database from raw resources on first use, then opens it.
	 */
	private SQLiteDatabase copyAndOpen(String filepath)
	{
		SQLiteDatabase database = null;

		int length;
		byte[] buffer = new byte[bufferSize];
		try
		{
			File f = new File(filepath);
			// An existing file is opened as is and never recopied.
			if (f.exists() == false)
			{
				try (InputStream is = context.getResources().openRawResource(R.raw.citys);
						FileOutputStream fos = new FileOutputStream(filepath))
				{
					// read returns -1 at end of stream, which ends the loop; a 1,000,000-byte
					// resource is copied in three reads of up to 400,000 bytes.
					while ((length = is.read(buffer)) > 0)
					{
						fos.write(buffer, 0, length);
					}
				} catch (IOException exception)
				{
					// A half-written copy is removed, so the next open copies again.
					f.delete();
					// A FileNotFoundException from creating the output file also lands here, and
					// after rethrowing, the outer handlers log it, so the caller gets null rather
					// than an exception.
					throw exception;
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(filepath, null);
		} catch (FileNotFoundException exception)
		{
			Log.e("Database", "File not found");
			exception.printStackTrace();
		} catch (IOException exception)
		{
			Log.e("Database", "IO exception");
			exception.printStackTrace();
		}
		return database;
	}
}
