/*
 * Finds the device's last known position, asks a places web service for places around it on a
 * background thread, and lists them nearest first. search turns the JSON reply into PlaceList
 * entries with their distance from the device and sorts them. The result replaces places only on
 * the UI thread, so showMap and details, called with a row position, index the same list the
 * adapter shows. Until a reply arrives, or when no position is known, places stays empty.
 */
package mobile.location.call.tracker;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import mobile.location.call.tracker.adapter.PlaceListAdapter;
import mobile.location.call.tracker.model.PlaceList;

/**
 * Places near the device's last known location, nearest first, from the places web service whose
 * address is the "places_url" setting.
 */
public class PlacesList extends AppCompatActivity {

	/**
	 * Sent as the radius query parameter of every request.
	 */
	static final int RADIUS = 5000;

	List<PlaceList> places = new ArrayList<PlaceList>();
	Location location;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		list = (ListView) findViewById(R.id.list);

		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// GPS is tried first, and the network provider only when GPS has no fix.
		location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			Toast.makeText(this, "Location not found", 500).show();
			return;
		}
		// A setting overrides the built-in service address; with latitude 12.5 and longitude 77.25
		// the query ends "?location=12.5,77.25&radius=5000".
		final String url = PreferenceManager.getDefaultSharedPreferences(this).getString("places_url",
				getString(R.string.places_url)) + "?location=" + location.getLatitude() + ","
				+ location.getLongitude() + "&radius=" + RADIUS;
		// The request runs off the UI thread; only IOException and JSONException turn into the
		// failure toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final List<PlaceList> found = search(url);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							places = found;
							list.setAdapter(new PlaceListAdapter(PlacesList.this, places));
						}
					});
				} catch (IOException | JSONException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(PlacesList.this, "Places could not be loaded", 500).show();
						}
					});
				}
			}
		}).start();
	}

	/** Asks the service for the places near the device, and returns them nearest first. */
	List<PlaceList> search(String url) throws IOException, JSONException {
		InputStream in = new URL(url).openStream();
		// The "\\A" delimiter makes the whole reply a single token; an empty reply gives "", which
		// JSONObject rejects with a JSONException.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";
		in.close();
		JSONArray results = new JSONObject(body).getJSONArray("results");
		List<PlaceList> found = new ArrayList<PlaceList>();
		for (int i = 0; i < results.length(); i++) {
			JSONObject place = results.getJSONObject(i);
			JSONObject at = place.getJSONObject("geometry").getJSONObject("location");
			float[] distance = new float[1];
			// distanceBetween writes the distance in metres into distance[0].
			Location.distanceBetween(location.getLatitude(), location.getLongitude(), at.getDouble("lat"),
					at.getDouble("lng"), distance);
			// A place without "vicinity" gets an empty address; a missing name or coordinate
			// throws JSONException, and then no place is shown.
			found.add(new PlaceList(place.getString("name"), place.optString("vicinity"), at.getDouble("lat"),
					at.getDouble("lng"), distance[0]));
		}
		Collections.sort(found, new Comparator<PlaceList>() {
			@Override
			public int compare(PlaceList a, PlaceList b) {
				return Float.compare(a.getDistance(), b.getDistance());
			}
		});
		return found;
	}

	/** Opens the route from the device to that place in the maps app. */
	public void showMap(int position) {
		PlaceList place = places.get(position);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?saddr="
				+ location.getLatitude() + "," + location.getLongitude() + "&daddr=" + place.getLatitude() + ","
				+ place.getLongitude())));
	}

	public void details(int position) {
		PlaceList place = places.get(position);
		// The distance is metres divided by 1000 as a float, so 1234.5 shows as "1.2345 KM".
		new AlertDialog.Builder(this).setTitle(place.getName())
				.setMessage(place.getAddres() + "\n" + place.getDistance() / 1000 + " KM")
				.setPositiveButton("OK", null).show();
	}
}
