/*
 * Tests the nearby places screen (menu row 2) against a local PlacesServer. The device's last
 * known GPS location and the "places_url" preference are set before the screen starts, because the
 * screen reads both when it opens. Results are listed nearest first, with a distance in KM, a
 * route button and a details dialog. A missing location or a failed request ends in a toast
 * instead.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import placesserver.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	/** The device at India Gate, New Delhi, and the places setting pointed at the stand-in on this machine. */
	static HttpServer deviceAndServer(boolean located) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Without a location no request is made at all, as the second test checks.
		if (located) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(28.6129);
			here.setLongitude(77.2295);
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		}
		// Port 0 lets the system pick any free port, and the preference is then built from the
		// actual one.
		HttpServer server = PlacesServer.start(0, new File("stubs/placesserver/places.txt"));
		// commit writes the setting synchronously, so it is stored before the screen reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("places_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
		return server;
	}

	@Test
	public void nearbyPlacesNearestFirstWithRouteAndDetails() throws Exception {
		HttpServer server = deviceAndServer(true);
		PlacesList screen = Host.menu(Host.start(), 2, PlacesList.class);
		ListView list = screen.findViewById(R.id.list);
		// The adapter is set only once the background request has answered, so the test waits for
		// it. Stopping the server afterwards does not affect the loaded rows.
		Host.waitFor(() -> list.getAdapter() != null);
		server.stop(0);

		assertEquals(3, list.getCount());
		assertEquals("Purana Qila", Host.text(Host.row(list, 0), R.id.name));
		// The distance is shown in kilometres with a decimal fraction and " KM", for example "1.x
		// KM".
		assertTrue(Host.text(Host.row(list, 0), R.id.distance).matches("1\\.\\d+ KM"));
		assertEquals("Connaught Place", Host.text(Host.row(list, 1), R.id.name));
		assertEquals("Rajiv Chowk, New Delhi", Host.text(Host.row(list, 1), R.id.adress));
		assertEquals("Humayun's Tomb", Host.text(Host.row(list, 2), R.id.name));

		Host.row(list, 1).findViewById(R.id.route).performClick();
		Intent route = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// The route intent carries the device's coordinates as saddr and the place's coordinates
		// as daddr.
		assertTrue(route.getDataString().endsWith("saddr=28.6129,77.2295&daddr=28.6315,77.2167"));

		Host.row(list, 2).findViewById(R.id.details).performClick();
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		// The details message begins with the address, then a line with the distance.
		assertTrue(message.getText().toString().startsWith("Mathura Road, Nizamuddin, New Delhi\n3.0"));
	}

	@Test
	public void noLocationOrAFailedRequestShowsAToast() throws Exception {
		HttpServer server = deviceAndServer(false);
		PlacesList screen = Host.menu(Host.start(), 2, PlacesList.class);
		assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) screen.findViewById(R.id.list)).getAdapter());
		server.stop(0);

		// The server is stopped before the screen asks it, so the request fails and the error
		// toast appears later.
		deviceAndServer(true).stop(0);
		Host.menu(Host.start(), 2, PlacesList.class);
		Host.waitFor(() -> "Places could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
	}
}
