/*
 * Tests the launcher screen SpeakModeActivity. It shows a six-row menu named by Util.listName,
 * loads the phone's contacts only when every permission in PERMISSIONS is granted, and opens one
 * screen per row. Rows 3 and 4 open the same ContactListRecorder class, told apart by the EXTRA
 * value.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobile.location.call.tracker.db.Util;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsMenuLoadsContactsAndOpensEachScreen() throws Exception {
		new Host.Phone().contact("Asha", "9810011111", null).contact("Bilal", "9820022222", null);
		SpeakModeActivity start = Host.start();

		ListView menu = start.findViewById(R.id.list);
		assertEquals(6, menu.getCount());
		for (int i = 0; i < 6; i++) {
			assertEquals(Util.listName[i], Host.text(Host.row(menu, i), R.id.contactDetails));
		}
		assertTrue(Util.isAdded);
		// The contacts are loaded into a static list in the provider's order.
		assertEquals(2, SpeakModeActivity.allContactOfMyPhone.size());
		assertEquals("Bilal", SpeakModeActivity.allContactOfMyPhone.get(1).name);
		assertEquals("9820022222", SpeakModeActivity.allContactOfMyPhone.get(1).contact);

		Host.menu(start, 0, Activity_CallLog.class);
		Host.menu(start, 1, Activity_Contacts.class);
		Host.menu(start, 2, PlacesList.class);
		assertEquals("announce", Host.menu(start, 3, ContactListRecorder.class).getIntent().getStringExtra("EXTRA"));
		assertEquals("record", Host.menu(start, 4, ContactListRecorder.class).getIntent().getStringExtra("EXTRA"));
		Host.menu(start, 5, RecordingList.class);
	}

	@Test
	public void contactsLoadOnlyWhenEveryPermissionIsGranted() throws Exception {
		new Host.Phone().contact("Asha", "9810011111", null);
		// Only one permission is granted, so the start requests all of PERMISSIONS, and the
		// contacts wait for the answer.
		SpeakModeActivity start = Host.start(android.Manifest.permission.READ_CONTACTS);
		String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
		assertEquals(SpeakModeActivity.PERMISSIONS.length, asked.length);

		int[] oneDenied = { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
				PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED };
		// A single denied permission is enough to stop the contacts from loading.
		start.onRequestPermissionsResult(1, asked, oneDenied);
		// The pause gives a wrongly started load time to set Util.isAdded before the check.
		Thread.sleep(200);
		assertFalse(Util.isAdded);
		assertTrue(SpeakModeActivity.allContactOfMyPhone.isEmpty());

		// A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission
		// counts as granted.
		start.onRequestPermissionsResult(1, asked, new int[asked.length]);
		Host.waitFor(() -> Util.isAdded);
		assertEquals("Asha", SpeakModeActivity.allContactOfMyPhone.get(0).name);
	}
}
