package mobile.location.call.tracker.db;

import mobile.location.call.tracker.R;

/**
 * Values shared by the screens.
 */
public class Util {

	/** Ad unit of the interstitial shown by ContactListActivity (the ad service's test unit). */
	public static String fullScreenLiveID = "ca-app-pub-3940256099942544/1033173712";

	/**
	 * Titles of the announce and record screens: [0] call log picker, [1] the stored set,
	 * [2] SMS picker, [3] contact picker.
	 */
	public static String[] announceheading = { "Announce from Call Log", "Announce Contacts",
			"Announce from SMS", "Announce from Contacts" };
	public static String[] recordheading = { "Record from Call Log", "Record Contacts",
			"Record from SMS", "Record from Contacts" };

	/** True once SpeakModeActivity has loaded the phone's contacts. */
	public static boolean isAdded = false;

	/** The start menu's labels, and the icon of each row at the same index. */
	public static String[] listName = { "Call Log", "Contacts", "Nearby Places",
			"Announce Contacts", "Record Contacts", "Recordings" };
	public static int[] listIma = { R.drawable.menu_calllog, R.drawable.menu_contacts,
			R.drawable.menu_places, R.drawable.menu_announce, R.drawable.menu_record,
			R.drawable.menu_recordings };
}
