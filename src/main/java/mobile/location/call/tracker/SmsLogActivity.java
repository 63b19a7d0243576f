/*
 * Reuses CallLogActivity's screen and add step for the SMS inbox by overriding its three hooks.
 * These give the third title, rows built from inbox messages, and ticked entries taken from those
 * messages' senders and numbers.
 */
package mobile.location.call.tracker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony.Sms;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import mobile.location.call.tracker.adapter1.SMsLogAdapter;
import mobile.location.call.tracker.models1.BlackListModel;
import mobile.location.call.tracker.models1.SmsLogModel;

/**
 * CallLogActivity for the SMS inbox: the user ticks received messages and their senders are
 * stored. SmsLogActivity.count is the count field it inherits.
 */
public class SmsLogActivity extends CallLogActivity {

	/**
	 * Filled by adapter; the inherited calls list stays unset here, which is why ticked is
	 * overridden.
	 */
	List<SmsLogModel> messages;

	@Override
	int headingIndex() {
		return 2;
	}

	@Override
	ArrayAdapter<?> adapter() {
		messages = new ArrayList<SmsLogModel>();
		// Each message costs a further contact lookup in contactName, so a long inbox means as
		// many queries.
		Cursor c = getContentResolver().query(Sms.Inbox.CONTENT_URI, new String[] { Sms.ADDRESS, Sms.BODY, Sms.DATE },
				null, null, Sms.Inbox.DEFAULT_SORT_ORDER);
		while (c != null && c.moveToNext()) {
			SmsLogModel sms = new SmsLogModel();
			sms.contactnumber = c.getString(0);
			sms.name = contactName(sms.contactnumber);
			sms.sms = c.getString(1);
			sms.date = format("dd-MM-yyyy", c.getLong(2));
			sms.time = format("hh:mm a", c.getLong(2));
			messages.add(sms);
		}
		if (c != null) {
			c.close();
		}
		return new SMsLogAdapter(this, messages);
	}

	/** The saved name of the contact with that number, or "Unknown". */
	String contactName(String number) {
		// The number is encoded so that characters such as "+" and spaces stay in one path
		// segment; only the first match is used, and no match gives "Unknown".
		Cursor c = getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
				new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
		String name = c != null && c.moveToFirst() ? c.getString(0) : "Unknown";
		if (c != null) {
			c.close();
		}
		return name;
	}

	@Override
	List<BlackListModel> ticked() {
		List<BlackListModel> list = new ArrayList<BlackListModel>();
		for (SmsLogModel sms : messages) {
			if (sms.isCheck) {
				list.add(entry(sms.name, sms.contactnumber));
			}
		}
		return list;
	}
}
