/*
 * Shows each phone number of the phone's contacts with its picture. It reads them afresh on the UI
 * thread instead of using the list SpeakModeActivity loads in the background.
 */
package mobile.location.call.tracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

import mobile.location.call.tracker.adapter.CustomContactAdapter;
import mobile.location.call.tracker.model.PhoneContactNumbers;

/**
 * The phone's contacts, each with its picture.
 */
public class Activity_Contacts extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		ListView list = (ListView) findViewById(R.id.list);
		// The copy retypes the models1 entries from readContacts as their base class for the
		// adapter.
		list.setAdapter(new CustomContactAdapter(this,
				new ArrayList<PhoneContactNumbers>(SpeakModeActivity.readContacts(getContentResolver()))));
	}
}
