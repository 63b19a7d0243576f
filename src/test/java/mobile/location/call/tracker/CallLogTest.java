/*
 * Checks the call log screen end to end under Robolectric. It covers calls grouped by number with
 * circle, operator and call-type pictures, and expansion into each number's calls. It also covers
 * the call button's dial intent and MobileCircleDatabase's series lookup.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobile.location.call.tracker.db.MobileCircleDatabase;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

	static int picture(View row, int id) {
		// Gives the resource id that an ImageView's drawable was made from, to check which picture
		// a row shows.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void callsAreGroupedByNumberWithLocationAndCallBack() throws Exception {
		// Dates 4000 down to 1000 make this order newest first; the two calls to the first number
		// form one group, whose title is the incoming call at 4000.
		new Host.Phone().call("Asha", "+91 98765-43210", Calls.INCOMING_TYPE, 4000)
				.call(null, "+91 12345-67890", Calls.MISSED_TYPE, 3000)
				.call("Asha", "+91 98765-43210", Calls.OUTGOING_TYPE, 2000)
				.call(" ", "12345", Calls.INCOMING_TYPE, 1000);
		Activity_CallLog screen = Host.menu(Host.start(), 0, Activity_CallLog.class);
		ExpandableListView list = screen.findViewById(R.id.list);
		// Four calls to three distinct numbers give three groups.
		assertEquals(3, list.getCount());

		View known = Host.row(list, 0);
		assertEquals("Asha", Host.text(known, R.id.contactName));
		assertEquals("Punjab", Host.text(known, R.id.contactDetails));
		assertEquals(R.drawable.airtel, picture(known, R.id.contactPic));
		assertEquals(R.drawable.incomming, picture(known, R.id.calltype));
		View unknownSeries = Host.row(list, 1);
		assertEquals("+91 12345-67890", Host.text(unknownSeries, R.id.contactName));
		// Series 1234 is not held and "12345" has fewer than ten digits; both rows expect "-NA-"
		// and the dummy picture.
		assertEquals("-NA-", Host.text(unknownSeries, R.id.contactDetails));
		assertEquals(R.drawable.dummy, picture(unknownSeries, R.id.contactPic));
		View shortNumber = Host.row(list, 2);
		assertEquals("12345", Host.text(shortNumber, R.id.contactName));
		assertEquals("-NA-", Host.text(shortNumber, R.id.contactDetails));
		assertEquals(R.drawable.dummy, picture(shortNumber, R.id.contactPic));

		list.expandGroup(0);
		// Expanding the first group adds its two calls, so 3 + 2 = 5 rows, and row 2 is the
		// outgoing call at 2000.
		assertEquals(5, list.getCount());
		assertEquals(R.drawable.outgoning, picture(Host.row(list, 2), R.id.calltype));
		View blankChild = list.getExpandableListAdapter().getChildView(2, 0, true, null, list);
		// readCallLog keeps the name " " because it is not empty, yet the row is expected to show
		// the number.
		assertEquals("12345", Host.text(blankChild, R.id.contactName));

		Host.row(list, 0).findViewById(R.id.call).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+91 98765-43210", call.getData().toString());
	}

	@Test
	public void seriesLookup() {
		MobileCircleDatabase db = new MobileCircleDatabase(RuntimeEnvironment.getApplication());
		db.open();
		// A second open must not fail.
		db.open();
		assertEquals(Arrays.asList("Punjab", "AIRTEL", "9876"), db.getLocation("9876"));
		assertTrue(db.getLocation("1234").isEmpty());
		assertTrue(db.getAll4Digit().containsAll(Arrays.asList("9876", "9820")));
	}
}
