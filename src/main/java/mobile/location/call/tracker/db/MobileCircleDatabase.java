package mobile.location.call.tracker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Mobile number series (the first four of a number's ten digits) with their circle and operator,
 * filled on first use from assets/mobilecircle.csv, one "series,circle,operator" a line.
 */
public class MobileCircleDatabase extends SQLiteOpenHelper {

	Context context;
	SQLiteDatabase db;

	public MobileCircleDatabase(Context context) {
		super(context, "mobilecircle.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE circle (series TEXT PRIMARY KEY, circle TEXT, operator TEXT)");
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("mobilecircle.csv")));
			String line;
			while ((line = in.readLine()) != null) {
				db.execSQL("INSERT INTO circle VALUES (?, ?, ?)", line.split(","));
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Opens the database; while it is open this hands back the same one. */
	public void open() {
		db = getWritableDatabase();
	}

	/** Every series held; open() must have been called. */
	public List<String> getAll4Digit() {
		List<String> all = new ArrayList<String>();
		Cursor c = db.rawQuery("SELECT series FROM circle", null);
		while (c.moveToNext()) {
			all.add(c.getString(0));
		}
		c.close();
		return all;
	}

	/**
	 * [0] the circle, [1] the operator, [2] the series; empty for a series not held. open() must
	 * have been called.
	 */
	public Vector<String> getLocation(String fourDigits) {
		Vector<String> loc = new Vector<String>();
		Cursor c = db.rawQuery("SELECT circle, operator, series FROM circle WHERE series = ?",
				new String[] { fourDigits });
		if (c.moveToFirst()) {
			for (int i = 0; i < 3; i++) {
				loc.add(c.getString(i));
			}
		}
		c.close();
		return loc;
	}
}
