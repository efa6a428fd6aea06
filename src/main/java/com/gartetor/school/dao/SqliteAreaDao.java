/*
 * Opens the schools database file through the application context and creates the area table if it
 * is absent. It answers existence checks and whole-row upserts by id. One instance is kept; a
 * different application context replaces it, and the old connection is closed first.
 */
package com.gartetor.school.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.school.document.AreaInfo;

/**
 * The area records, in the schools database shared with SqliteSchoolsDao.
 */
public class SqliteAreaDao {
	private static SqliteAreaDao instance;
	private Context context;
	private SQLiteDatabase db;

	private SqliteAreaDao(Context context) {
		this.context = context;
		// Opens its own connection to the file that SqliteSchoolsDao also opens; each class
		// creates only its own table.
		db = context.openOrCreateDatabase(SqliteSchoolsDao.DB_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS area (id INTEGER PRIMARY KEY, code TEXT, name TEXT,"
				+ " domain TEXT, bookDomain TEXT, engDomain TEXT, jourDomain TEXT, npDomain TEXT,"
				+ " qwDomain TEXT, wapDomain TEXT)");
	}

	/** One instance for the application; a new application context gets a new one. */
	public static synchronized SqliteAreaDao getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			if (instance != null) {
				instance.db.close();
			}
			instance = new SqliteAreaDao(app);
		}
		return instance;
	}

	public boolean exist(int id) {
		Cursor c = db.rawQuery("SELECT id FROM area WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void insertOrUpdate(AreaInfo info) {
		// Values bind by position, so their order must match the table's column order. A row with
		// the same id is replaced whole.
		db.execSQL("INSERT OR REPLACE INTO area VALUES (?,?,?,?,?,?,?,?,?,?)", new Object[] {
				info.id, info.code, info.name, info.domain, info.bookDomain, info.engDomain,
				info.jourDomain, info.npDomain, info.qwDomain, info.wapDomain });
	}
}
