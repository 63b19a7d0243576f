/*
 * Builds the start menu from Util.listName and, for the row tapped, opens the screen and EXTRA at
 * the same index of SCREENS and EXTRAS. When PermissionUtil reports the permissions held, either
 * at start or in the answer to the request, it reads the phone's contact numbers on a background
 * thread. It stores them in allContactOfMyPhone and then sets Util.isAdded.
 */
package mobile.location.call.tracker;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mobile.location.call.tracker.adapter1.ListAdapter;
import mobile.location.call.tracker.db.Util;
import mobile.location.call.tracker.models1.PhoneContactNumbers;

/**
 * The start: asks for the permissions the screens need, loads the phone's contacts for the
 * contact pickers, and shows the menu of the app's screens.
 */
public class SpeakModeActivity extends AppCompatActivity {

	/**
	 * Replaced, not filled, by the background load, and complete only once Util.isAdded is true.
	 */
	public static List<PhoneContactNumbers> allContactOfMyPhone = new ArrayList<PhoneContactNumbers>();

	/**
	 * Asked for together under request code 1, and checked as a whole set before contacts load.
	 */
	static final String[] PERMISSIONS = { android.Manifest.permission.READ_CONTACTS,
			android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_SMS,
			android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_FINE_LOCATION };

	/** The screen each menu row opens, and the EXTRA it is given, by Util.listName's order. */
	static final Class<?>[] SCREENS = { Activity_CallLog.class, Activity_Contacts.class, PlacesList.class,
			ContactListRecorder.class, ContactListRecorder.class, RecordingList.class };
	/**
	 * Index 3 opens the recorder screen with "announce" and index 4 with "record"; the other
	 * screens get a null EXTRA. Both arrays must keep Util.listName's six entries in the same
	 * order.
	 */
	static final String[] EXTRAS = { null, null, null, "announce", "record", null };

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ListAdapter(this, Util.listName));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(SpeakModeActivity.this, SCREENS[position]);
				i.putExtra("EXTRA", EXTRAS[position]);
				startActivity(i);
			}
		});

		if (PermissionUtil.hasSelfPermission(this, PERMISSIONS)) {
			loadContacts();
		} else {
			// Without the permissions, contacts load only from onRequestPermissionsResult.
			requestPermissions(PERMISSIONS, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (PermissionUtil.verifyPermissions(grantResults)) {
			loadContacts();
		}
	}

	void loadContacts() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				allContactOfMyPhone = readContacts(getContentResolver());
				// Set only after the list is assigned, so it marks the load as done.
				Util.isAdded = true;
			}
		}).start();
	}

	/** The phone's contact numbers with their display names, sorted by name. */
	static List<PhoneContactNumbers> readContacts(ContentResolver resolver) {
		List<PhoneContactNumbers> list = new ArrayList<PhoneContactNumbers>();
		// Gives one entry per phone number row, so a contact with two numbers appears twice;
		// entries are ordered by display name.
		Cursor c = resolver.query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null,
				null, Phone.DISPLAY_NAME + " ASC");
		while (c != null && c.moveToNext()) {
			PhoneContactNumbers contact = new PhoneContactNumbers();
			contact.name = c.getString(0);
			contact.contact = c.getString(1);
			list.add(contact);
		}
		if (c != null) {
			c.close();
		}
		return list;
	}
}
