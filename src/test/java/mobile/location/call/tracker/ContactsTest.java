/*
 * Checks that the contacts screen (menu row 1) lists the provider's contacts in order with name
 * and number. It also checks that only a contact with a photo URI gets a picture, while the others
 * keep R.drawable.contact.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void contactsShowWithTheirPictures() throws Exception {
		// A file URI to a real PNG of the app's resources, so that decoding the photo succeeds.
		String photo = Uri.fromFile(new File("src/main/res/drawable/menu_contacts.png")).toString();
		new Host.Phone().contact("Asha", "9810011111", null).contact("Bilal", "9820022222", photo)
				.contact("Chitra", "9830033333", null);
		ListView list = Host.menu(Host.start(), 1, Activity_Contacts.class).findViewById(R.id.list);
		assertEquals(3, list.getCount());
		assertEquals("Bilal", Host.text(Host.row(list, 1), R.id.contactName));
		assertEquals("9820022222", Host.text(Host.row(list, 1), R.id.contact));

		// Pictures load after the rows are shown, so the test runs the looper until row 1's
		// picture changes.
		Host.waitFor(() -> CallLogTest.picture(Host.row(list, 1), R.id.contactpic) != R.drawable.contact);
		assertEquals(R.drawable.contact, CallLogTest.picture(Host.row(list, 0), R.id.contactpic));
		assertEquals(R.drawable.contact, CallLogTest.picture(Host.row(list, 2), R.id.contactpic));
	}
}
