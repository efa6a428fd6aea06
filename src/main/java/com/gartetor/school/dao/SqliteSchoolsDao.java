/*
 * Holds the school table in schools.db. One instance per application context opens the file and
 * creates the table if needed. Rows are upserted whole by id and read back by id into SchoolInfo,
 * and exist is a get that discards the row.
 */
package com.gartetor.school.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.school.document.SchoolInfo;

/**
 * The school records, in the schools database shared with SqliteAreaDao.
 */
public class SqliteSchoolsDao {
	/**
	 * Package-private so that SqliteAreaDao opens the same file.
	 */
	static final String DB_NAME = "schools.db";
	private static SqliteSchoolsDao instance;
	private Context context;
	private SQLiteDatabase db;

	private SqliteSchoolsDao(Context context) {
		this.context = context;
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS school (id INTEGER PRIMARY KEY, name TEXT, url TEXT,"
				+ " opacUrl TEXT, domain TEXT, areaId INTEGER, cityId INTEGER, logo TEXT, pinyin TEXT,"
				+ " shortName TEXT, description TEXT, sort INTEGER)");
	}

	/** One instance for the application; a new application context gets a new one. */
	public static synchronized SqliteSchoolsDao getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Comparing application contexts means every activity context of one app shares the
		// instance; a different context closes the old connection first.
		if (instance == null || instance.context != app) {
			if (instance != null) {
				instance.db.close();
			}
			instance = new SqliteSchoolsDao(app);
		}
		return instance;
	}

	public boolean exist(int id) {
		return get(id) != null;
	}

	public void insertOrUpdate(SchoolInfo info) {
		db.execSQL("INSERT OR REPLACE INTO school VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
				info.id, info.name, info.url, info.opacUrl, info.domain, info.areaId, info.cityId,
				info.logo, info.pinyin, info.shortName, info.description, info.sort });
	}

	public SchoolInfo get(int id) {
		Cursor c = db.rawQuery("SELECT * FROM school WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// SELECT * yields columns in table order, so index 5 is areaId and index 11 is sort.
			// Adding a column means shifting these indexes.
			return new SchoolInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getInt(5), c.getInt(6), c.getString(7), c.getString(8),
					c.getString(9), c.getString(10), c.getInt(11));
		} finally {
			c.close();
		}
	}
}
