package cn.teltanex.chemist.me.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.teltanex.chemist.me.entity.City;

/**
 * Reads the cities of the bundled city database (table city: id, name, pinyin, jianpin,
 * first_letter), sorted by jianpin as the city list groups them.
 */
public class CityDataSource
{
	private final CityDatabase cityDatabase;

	public CityDataSource(Context context)
	{
		cityDatabase = new CityDatabase(context);
	}

	/**
	 * Every city as a normal (type 1) entry; an empty list when the database cannot be opened.
	 */
	public ArrayList<City> queryAllCities()
	{
		ArrayList<City> cities = new ArrayList<City>();
		SQLiteDatabase database = cityDatabase.open();
		if (database == null)
		{
			return cities;
		}
		Cursor cursor = database.query("city", new String[] { "id", "name", "jianpin", "pinyin", "first_letter" },
				null, null, null, null, "jianpin");
		try
		{
			while (cursor.moveToNext())
			{
				cities.add(new City(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), City.TYPE_CITY_NORMAL));
			}
		} finally
		{
			cursor.close();
			database.close();
		}
		return cities;
	}
}
