/*
 * Stores two contact sets, announce and files, in two tables of the same shape, reached through
 * one shared instance. add and get take the table name, so both sets share the same insert and
 * read code.
 */
package mobile.location.call.tracker.prefs1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mobile.location.call.tracker.models1.BlackListModel;

/**
 * The stored contact sets: announce, and files (the contacts whose calls are recorded).
 */
public class DBManager extends SQLiteOpenHelper {

	private static DBManager instance;

	public static synchronized DBManager getInstance(Context context) {
		if (instance == null) {
			// Holding the application context keeps no activity alive through the static instance.
			instance = new DBManager(context.getApplicationContext());
		}
		return instance;
	}

	private DBManager(Context context) {
		// Version 1 with an empty onUpgrade, so onCreate runs only when the database file is first
		// created.
		super(context, "contactsets.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE announce (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phonenumber TEXT)");
		db.execSQL("CREATE TABLE files (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phonenumber TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addAnnounce(BlackListModel model) {
		add("announce", model);
	}

	public void addFile(BlackListModel model) {
		add("files", model);
	}

	public List<BlackListModel> getAnnounce() {
		return get("announce");
	}

	public List<BlackListModel> getfiles() {
		return get("files");
	}

	public void deleteAnnounce(int id) {
		// An id with no row deletes nothing.
		getWritableDatabase().delete("announce", "id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteFile(int id) {
		getWritableDatabase().delete("files", "id = ?", new String[] { String.valueOf(id) });
	}

	private void add(String table, BlackListModel model) {
		ContentValues values = new ContentValues();
		values.put("name", model.name);
		values.put("phonenumber", model.phonenumber);
		// Each call inserts a new row with an AUTOINCREMENT id; nothing stops a number being
		// stored twice.
		getWritableDatabase().insert(table, null, values);
	}

	private List<BlackListModel> get(String table) {
		List<BlackListModel> list = new ArrayList<BlackListModel>();
		Cursor c = getReadableDatabase().query(table, new String[] { "id", "name", "phonenumber" },
				null, null, null, null, "id");
		while (c.moveToNext()) {
			BlackListModel model = new BlackListModel();
			model.id = c.getInt(0);
			model.name = c.getString(1);
			model.phonenumber = c.getString(2);
			list.add(model);
		}
		c.close();
		return list;
	}
}
