/*
 * Robolectric tests of the two contact sets that ContactListRecorder keeps: menu row 3 opens the
 * announce set and row 4 the record set. Entries come in through a source dialog, either typed by
 * hand or ticked in a picker screen. Each test checks what reaches DBManager, where getAnnounce
 * holds the announce set and getfiles the record set, and what the set's list shows afterwards.
 * The helpers below run that dialog path in the order the screens need: menu item first, then a
 * source button, then the form or the picker.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mobile.location.call.tracker.models1.BlackListModel;
import mobile.location.call.tracker.prefs1.DBManager;

@RunWith(RobolectricTestRunner.class)
public class ContactSetsTest {

	/**
	 * Host.start clears the DBManager singleton, so a call made after it reaches the same instance
	 * the screens created.
	 */
	static DBManager db() {
		return DBManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Clicking the menu item R.id.main opens the source dialog, and clicking a source then opens a
	 * form or starts a picker. The dialog returned is whichever one is newest at that point: the
	 * entry form for R.id.manual, or the source dialog itself when a picker was started.
	 */
	static Dialog addDialog(ContactListRecorder set, int source) {
		shadowOf(set).clickMenuItem(R.id.main);
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Fills the entry form and confirms it with yes, so the screen's own check on blank input runs
	 * exactly as a tap would run it.
	 */
	static void addByHand(ContactListRecorder set, String name, String number) {
		Dialog dialog = addDialog(set, R.id.manual);
		((EditText) dialog.findViewById(R.id.nameEdit)).setText(name);
		((EditText) dialog.findViewById(R.id.numbetEdit)).setText(number);
		dialog.findViewById(R.id.yes).performClick();
	}

	@Test
	public void announceSetOpensEmptyAndTakesEntriesByHand() throws Exception {
		ContactListRecorder set = Host.menu(Host.start(), 3, ContactListRecorder.class);
		assertEquals("Announce Contacts", set.getSupportActionBar().getTitle());
		// An empty set shows the placeholder text in place of the list.
		assertEquals(View.VISIBLE, set.findViewById(R.id.text).getVisibility());
		assertEquals("All Announce Contact numbers will be here..", Host.text(set.findViewById(android.R.id.content), R.id.text));

		// A number made only of spaces is rejected with a toast and nothing is stored, so the
		// number is checked after trimming.
		addByHand(set, "Asha", "  ");
		assertEquals("Please enter numbers", ShadowToast.getTextOfLatestToast());
		assertTrue(db().getAnnounce().isEmpty());

		addByHand(set, "Asha", "9810011111");
		// An entry whose name is blank is still stored, and its row shows the number in the name
		// field too, as checked at row 1 below.
		addByHand(set, " ", "9820022222");
		ListView list = set.findViewById(R.id.blackList);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Rows are numbered from 1 in the form "N :".
		assertEquals("1 :", Host.text(Host.row(list, 0), R.id.nnum));
		assertEquals("Asha", Host.text(Host.row(list, 0), R.id.contactName));
		assertEquals("2 :", Host.text(Host.row(list, 1), R.id.nnum));
		assertEquals("9820022222", Host.text(Host.row(list, 1), R.id.contactName));
		assertEquals("9820022222", Host.text(Host.row(list, 1), R.id.number));
		// Entries added in the announce set never reach the record set's table.
		assertTrue(db().getfiles().isEmpty());
	}

	@Test
	public void contactPickerWaitsForTheContacts() throws Exception {
		// No permission is granted, so the contacts never load and Util.isAdded stays false. The
		// picker then only warns with a toast, keeps the dialog open and starts no screen.
		ContactListRecorder set = Host.menu(Host.start(new String[0]), 4, ContactListRecorder.class);
		Dialog dialog = addDialog(set, R.id.opencontactlist);
		assertEquals("Contact are loading", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(null, shadowOf(set).getNextStartedActivity());
	}

	@Test
	public void tickedContactsGoIntoTheRecordSet() throws Exception {
		new Host.Phone().contact("Asha", "9810011111", null).contact("Bilal", "9820022222", null)
				.contact("Chitra", "9830033333", null);
		ContactListRecorder set = Host.menu(Host.start(), 4, ContactListRecorder.class);
		addDialog(set, R.id.opencontactlist);
		ContactListActivity picker = Host.next(set, ContactListActivity.class);
		assertEquals("Record from Contacts", picker.getSupportActionBar().getTitle());

		// Adding with nothing ticked gives a toast and leaves the picker open.
		picker.add(null);
		assertEquals("Please select atleast on contact", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		ListView list = picker.findViewById(R.id.contactList);
		Host.row(list, 0).performClick();
		Host.row(list, 2).performClick();
		assertEquals("Add (2)", ContactListActivity.count.getText().toString());
		// The filter ignores case: "bi" keeps only the contact whose name starts with a capital B.
		picker.onQueryTextChange("bi");
		assertEquals(1, list.getCount());
		assertEquals("Bilal", Host.text(Host.row(list, 0), R.id.contactName));
		// Clearing the filter and the pause-resume cycle keep both ticks, which is why two entries
		// are stored below.
		picker.onQueryTextChange("");
		Host.resume(picker);

		picker.findViewById(R.id.count).performClick();
		assertTrue(picker.isFinishing());
		assertTrue(db().getAnnounce().isEmpty());
		// The set reloads its list on resume, so the picked entries only appear after this call.
		Host.resume(set);
		ListView stored = set.findViewById(R.id.blackList);
		assertEquals(2, stored.getCount());
		assertEquals("Asha", Host.text(Host.row(stored, 0), R.id.contactName));
		// Stored entries follow the contact list order: row 0 first, row 2 second.
		assertEquals("9830033333", Host.text(Host.row(stored, 1), R.id.number));
	}

	@Test
	public void cancelAndUpStoreNothing() throws Exception {
		new Host.Phone().contact("Asha", "9810011111", null);
		ContactListRecorder set = Host.menu(Host.start(), 3, ContactListRecorder.class);
		addDialog(set, R.id.opencontactlist);
		ContactListActivity picker = Host.next(set, ContactListActivity.class);
		Host.row(picker.findViewById(R.id.contactList), 0).performClick();
		// Both the cancel button and the up arrow close the picker with a row still ticked, yet
		// neither stores it.
		picker.findViewById(R.id.cancel).performClick();
		assertTrue(picker.isFinishing());

		addDialog(set, R.id.opencontactlist);
		picker = Host.next(set, ContactListActivity.class);
		Host.row(picker.findViewById(R.id.contactList), 0).performClick();
		shadowOf(picker).clickMenuItem(android.R.id.home);
		assertTrue(picker.isFinishing());
		assertTrue(db().getAnnounce().isEmpty());
	}

	@Test
	public void deleteRemovesThatRowFromItsSetOnly() throws Exception {
		SpeakModeActivity start = Host.start();
		for (String name : new String[] { "Asha", "Bilal" }) {
			BlackListModel entry = new BlackListModel();
			entry.name = name;
			// With the name lengths 4 and 5, this gives the numbers "981004" and "981005". Both
			// entries go into both sets, to prove that a delete touches only one of them.
			entry.phonenumber = "98100" + name.length();
			db().addAnnounce(entry);
			db().addFile(entry);
		}
		ContactListRecorder set = Host.menu(start, 3, ContactListRecorder.class);
		ListView list = set.findViewById(R.id.blackList);

		Host.row(list, 0).performClick();
		Dialog choice = ShadowDialog.getLatestDialog();
		assertEquals("Asha", Host.text(choice.getWindow().getDecorView(), R.id.name));
		choice.findViewById(R.id.delete).performClick();
		// Answering no in the confirmation keeps both entries.
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		assertEquals(2, db().getAnnounce().size());

		Host.row(list, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		assertEquals(1, db().getAnnounce().size());
		assertEquals("Bilal", db().getAnnounce().get(0).name);
		assertEquals("Bilal", Host.text(Host.row(list, 0), R.id.contactName));
		// The list refreshes without a resume, and the record set still holds both entries.
		assertEquals(2, db().getfiles().size());
	}
}
