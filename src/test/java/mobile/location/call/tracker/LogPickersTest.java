/*
 * Tests the call log picker, opened from the announce set (row 3), and the SMS picker, opened from
 * the record set (row 4). Ticked rows are stored in list order into that set only. Each picker
 * counts the ticks on its static count button and finishes once the ticks are added.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.CallLog.Calls;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobile.location.call.tracker.models1.BlackListModel;

@RunWith(RobolectricTestRunner.class)
public class LogPickersTest {

	@Test
	public void tickedCallsGoIntoTheAnnounceSet() throws Exception {
		// The dates fall in the order the calls are added. The second call has a blank name, so
		// its row shows the number instead.
		new Host.Phone().call("Asha", "9810011111", Calls.INCOMING_TYPE, 3000)
				.call(" ", "9820022222", Calls.MISSED_TYPE, 2000)
				.call("Chitra", "9830033333", Calls.OUTGOING_TYPE, 1000);
		ContactListRecorder set = Host.menu(Host.start(), 3, ContactListRecorder.class);
		ContactSetsTest.addDialog(set, R.id.opencalllist);
		CallLogActivity picker = Host.next(set, CallLogActivity.class);
		assertEquals("Announce from Call Log", picker.getSupportActionBar().getTitle());

		ListView list = picker.findViewById(R.id.contactList);
		assertEquals("9820022222", Host.text(Host.row(list, 1), R.id.contactName));
		picker.add(null);
		assertEquals("Please select atleast on contact", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		Host.row(list, 1).performClick();
		Host.row(list, 2).performClick();
		assertEquals("Add (2)", CallLogActivity.count.getText().toString());
		picker.findViewById(R.id.count).performClick();
		assertTrue(picker.isFinishing());

		List<BlackListModel> stored = ContactSetsTest.db().getAnnounce();
		assertEquals(2, stored.size());
		// A stored entry with a blank name keeps the number as its phone number.
		assertEquals("9820022222", stored.get(0).phonenumber);
		assertEquals("Chitra", stored.get(1).name);
		assertTrue(ContactSetsTest.db().getfiles().isEmpty());
		// The set's list reloads on resume and then shows both picked calls.
		Host.resume(set);
		assertEquals(2, ((ListView) set.findViewById(R.id.blackList)).getCount());
	}

	@Test
	public void tickedMessagesGoIntoTheRecordSet() throws Exception {
		// Only the first sender matches a contact. Its row shows the contact's name, found through
		// the phone_lookup query, while the other rows show the sender's number.
		new Host.Phone().contact("Asha", "9810011111", null).sms("9810011111", "Hello", 3000)
				.sms("9820022222", "Call me", 2000).sms("9830033333", "On my way", 1000);
		ContactListRecorder set = Host.menu(Host.start(), 4, ContactListRecorder.class);
		ContactSetsTest.addDialog(set, R.id.sms);
		SmsLogActivity picker = Host.next(set, SmsLogActivity.class);
		assertEquals("Record from SMS", picker.getSupportActionBar().getTitle());

		ListView list = picker.findViewById(R.id.contactList);
		assertEquals("Asha", Host.text(Host.row(list, 0), R.id.contactName));
		assertEquals("9820022222", Host.text(Host.row(list, 1), R.id.contactName));
		// Each SMS row also shows the message body.
		assertEquals("Call me", Host.text(Host.row(list, 1), R.id.sms));
		Host.row(list, 0).performClick();
		Host.row(list, 1).performClick();
		assertEquals("Add (2)", SmsLogActivity.count.getText().toString());
		picker.findViewById(R.id.count).performClick();
		assertTrue(picker.isFinishing());

		List<BlackListModel> stored = ContactSetsTest.db().getfiles();
		assertEquals(2, stored.size());
		// The stored entry takes the name of the matched contact, not the sender's number.
		assertEquals("Asha", stored.get(0).name);
		assertEquals("9810011111", stored.get(0).phonenumber);
		assertEquals("9820022222", stored.get(1).phonenumber);
		assertTrue(ContactSetsTest.db().getAnnounce().isEmpty());
	}
}
