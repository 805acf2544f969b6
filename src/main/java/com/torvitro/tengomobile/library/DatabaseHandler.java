package com.torvitro.tengomobile.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Keeps the logged-in user in the table login; a row there means the user stays logged in.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String[] COLUMNS = { "name", "email", "uid", "created_at", "fbid" };

	public DatabaseHandler(Context context) {
		super(context, "tengomobile.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE login (id INTEGER PRIMARY KEY, name TEXT, email TEXT, uid TEXT,"
				+ " created_at TEXT, fbid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS login");
		onCreate(db);
	}

	public void addUser(String name, String email, String uid, String created_at, String fbid) {
		String[] values = { name, email, uid, created_at, fbid };
		ContentValues row = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			row.put(COLUMNS[i], values[i]);
		}
		SQLiteDatabase db = getWritableDatabase();
		db.insert("login", null, row);
		db.close();
	}

	/** The stored user keyed by column name; empty where no one is logged in. */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("login", COLUMNS, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			for (int i = 0; i < COLUMNS.length; i++) {
				user.put(COLUMNS[i], cursor.getString(i));
			}
		}
		cursor.close();
		db.close();
		return user;
	}
}
