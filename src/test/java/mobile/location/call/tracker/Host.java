package mobile.location.call.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import mobile.location.call.tracker.db.Util;
import mobile.location.call.tracker.prefs1.DBManager;

/** The host's part in the tests: Android's start of the launcher, the phone's data, waiting. */
final class Host {

	static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	/** Starts the manifest's launcher activity, as the launcher would, with the given permissions granted. */
	static SpeakModeActivity start(String... granted) throws Exception {
		controllers.clear();
		Util.isAdded = false;
		SpeakModeActivity.allContactOfMyPhone = new ArrayList<>();
		var instance = DBManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		var launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		SpeakModeActivity start = (SpeakModeActivity) setup(Robolectric.buildActivity(launcher, launch));
		// The permission controller takes the start's request, if it made one; its answer is the test's.
		shadowOf(start).getNextStartedActivity();
		return start;
	}

	private static Activity setup(ActivityController<? extends Activity> controller) {
		controllers.put(controller.get(), controller.setup());
		return controller.get();
	}

	/** Brings a screen back to the front, as when the screen or app in front of it closes. */
	static void resume(Activity activity) {
		controllers.get(activity).pause().resume();
	}

	/** Starts with every permission granted and waits for the contacts to load. */
	static SpeakModeActivity start() throws Exception {
		SpeakModeActivity start = start(SpeakModeActivity.PERMISSIONS);
		waitFor(() -> Util.isAdded);
		return start;
	}

	/** Taps a row of the start menu and starts the screen it asks for. */
	static <T extends Activity> T menu(SpeakModeActivity start, int row, Class<T> screen) throws Exception {
		AdapterView<?> list = start.findViewById(R.id.list);
		shadowOf(list).performItemClick(row);
		return next(start, screen);
	}

	/** Starts the activity that from asked for last, which must be a screen of that class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return screen.cast(setup(Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)));
	}

	/** The view of a list's row as it is shown. */
	static View row(AdapterView<?> list, int position) {
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** The phone's contacts, call log and SMS inbox, as their content providers give them. */
	static final class Phone extends ContentProvider {

		final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

		Phone() {
			for (String authority : new String[] { "com.android.contacts", "call_log", "sms" }) {
				ShadowContentResolver.registerProviderInternal(authority, this);
			}
		}

		Phone contact(String name, String number, String photoUri) {
			return add("/data/phones", "display_name", name, "data1", number, "photo_uri", photoUri);
		}

		Phone call(String name, String number, int type, long date) {
			return add("/calls", "name", name, "number", number, "type", type, "duration", 30, "date", date);
		}

		Phone sms(String address, String body, long date) {
			return add("/inbox", "address", address, "body", body, "date", date);
		}

		private Phone add(String table, Object... keysAndValues) {
			Map<String, Object> row = new HashMap<>();
			for (int i = 0; i < keysAndValues.length; i += 2) {
				row.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
			tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
			return this;
		}

		/** Rows in the order added; a phone_lookup gives the contacts with that number. */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			boolean lookup = uri.getPath().startsWith("/phone_lookup/");
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Map<String, Object> row : tables.getOrDefault(lookup ? "/data/phones" : uri.getPath(), List.of())) {
				if (!lookup || uri.getLastPathSegment().equals(row.get("data1"))) {
					cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
