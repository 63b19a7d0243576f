/*
 * Reads the phone's call log into tickable entries and shows them under a title picked by the
 * EXTRA value. On add it stores each ticked entry's name and number through DBManager. The shared
 * steps are split into hooks: headingIndex picks the title, adapter fills the rows and the list
 * that ticked later reads, and ticked turns the rows into entries. SmsLogActivity reuses onCreate
 * and add by overriding those three. add and cancel both close the screen, except that add stays
 * open when nothing is ticked.
 */
package mobile.location.call.tracker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobile.location.call.tracker.adapter1.RecordCallLogAdapter;
import mobile.location.call.tracker.db.Util;
import mobile.location.call.tracker.models1.BlackListModel;
import mobile.location.call.tracker.models1.CallLogModel;
import mobile.location.call.tracker.prefs1.DBManager;

/**
 * Lets the user tick calls of the phone's call log and stores their names and numbers into the
 * announce set when the "EXTRA" value is "announce", and into the record set otherwise.
 */
public class CallLogActivity extends AppCompatActivity {

	/**
	 * Static, so it holds the count view of the screen created last, including a SmsLogActivity.
	 */
	public static TextView count;
	String value;
	List<CallLogModel> calls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactlist_activity);
		value = getIntent().getStringExtra("EXTRA");
		count = (TextView) findViewById(R.id.count);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Any EXTRA other than "announce" gets the record titles, the same split that add uses.
		String[] heading = value.equals("announce") ? Util.announceheading : Util.recordheading;
		getSupportActionBar().setTitle(heading[headingIndex()]);
		((ListView) findViewById(R.id.contactList)).setAdapter(adapter());
	}

	/** The index of this screen's title in Util's heading arrays. */
	int headingIndex() {
		return 0;
	}

	ArrayAdapter<?> adapter() {
		// Kept in calls because ticked reads isCheck on these same objects.
		calls = readCallLog(getContentResolver());
		return new RecordCallLogAdapter(this, calls);
	}

	/** The ticked entries, as the names and numbers to store. */
	List<BlackListModel> ticked() {
		List<BlackListModel> list = new ArrayList<BlackListModel>();
		for (CallLogModel call : calls) {
			if (call.isCheck) {
				list.add(entry(call.name, call.contact));
			}
		}
		return list;
	}

	static BlackListModel entry(String name, String number) {
		BlackListModel black = new BlackListModel();
		black.name = name;
		black.phonenumber = number;
		return black;
	}

	public void add(View v) {
		List<BlackListModel> ticked = ticked();
		// With nothing ticked the screen stays open and nothing is stored.
		if (ticked.isEmpty()) {
			Toast.makeText(this, "Please select atleast on contact", 500).show();
			return;
		}
		for (BlackListModel black : ticked) {
			// Each ticked entry becomes a new row, so a number ticked again is stored again.
			if (value.equals("announce")) {
				DBManager.getInstance(getApplicationContext()).addAnnounce(black);
			} else {
				DBManager.getInstance(getApplicationContext()).addFile(black);
			}
		}
		finish();
	}

	public void cancel(View v) {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The phone's call log, newest first. */
	static List<CallLogModel> readCallLog(ContentResolver resolver) {
		List<CallLogModel> list = new ArrayList<CallLogModel>();
		// The projection's order fixes the column indexes 0 to 4 read below, and the sort puts the
		// newest calls first.
		Cursor c = resolver.query(Calls.CONTENT_URI,
				new String[] { Calls.CACHED_NAME, Calls.NUMBER, Calls.TYPE, Calls.DURATION, Calls.DATE }, null,
				null, Calls.DATE + " DESC");
		while (c != null && c.moveToNext()) {
			CallLogModel call = new CallLogModel();
			call.name = TextUtils.isEmpty(c.getString(0)) ? "Unknown" : c.getString(0);
			call.contact = c.getString(1);
			int type = c.getInt(2);
			// Any type other than outgoing or incoming is labelled "Missed".
			call.callType = type == Calls.OUTGOING_TYPE ? "Outgoing" : type == Calls.INCOMING_TYPE ? "Incoming" : "Missed";
			// DURATION is in seconds, so 42 becomes "42 sec".
			call.duration = c.getString(3) + " sec";
			call.date = format("dd-MM-yyyy", c.getLong(4));
			call.time = format("hh:mm a", c.getLong(4));
			list.add(call);
		}
		if (c != null) {
			c.close();
		}
		return list;
	}

	static String format(String pattern, long millis) {
		// Builds a new formatter in the device's locale on each call; "hh:mm a" gives twelve-hour
		// times such as "03:07 PM".
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}
}
