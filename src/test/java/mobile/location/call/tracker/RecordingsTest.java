/*
 * Tests the recordings screen (menu row 5), which lists the files of the app's external
 * "Recordings" folder. A row's play button plays its file and shows a stop icon, and a second tap
 * stops it. Starting another file, or reaching the end, also stops the current one, so at most one
 * plays at a time. The delete button removes both the file and its row.
 */
package mobile.location.call.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

	/** Two recordings of one second each in the app's recordings folder; opens the recordings screen. */
	static ListView recordings() throws Exception {
		File folder = RuntimeEnvironment.getApplication().getExternalFilesDir("Recordings");
		// The files are empty; playback works only because the media info below describes every
		// source.
		new File(folder, "call-1.3gp").createNewFile();
		new File(folder, "call-2.3gp").createNewFile();
		// Every source gets a duration of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Host.menu(Host.start(), 5, RecordingList.class).findViewById(R.id.list);
	}

	static int play(ListView list, int row) {
		// Reads which drawable the row's play button shows: R.drawable.play or R.drawable.stop.
		return CallLogTest.picture(Host.row(list, row), R.id.play);
	}

	@Test
	public void listPlayStopAndDelete() throws Exception {
		ListView list = recordings();
		RecordingList screen = (RecordingList) list.getContext();
		assertEquals("1:", Host.text(Host.row(list, 0), R.id.text1));
		assertEquals("call-1.3gp", Host.text(Host.row(list, 0), R.id.text));
		assertEquals("2:", Host.text(Host.row(list, 1), R.id.text1));

		Host.row(list, 0).findViewById(R.id.play).performClick();
		assertEquals(R.drawable.stop, play(list, 0));
		assertEquals(true, shadowOf(screen.player).isReallyPlaying());
		Host.row(list, 0).findViewById(R.id.play).performClick();
		assertEquals(R.drawable.play, play(list, 0));
		// Stopping releases the player and clears the field.
		assertNull(screen.player);

		Host.row(list, 0).findViewById(R.id.dalete).performClick();
		assertFalse(new File(screen.folder, "call-1.3gp").exists());
		assertEquals(1, list.getCount());
		assertEquals("call-2.3gp", Host.text(Host.row(list, 0), R.id.text));
		Host.row(list, 0).findViewById(R.id.dalete).performClick();
		// Deleting the last file shows the empty view.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void anotherFileOrTheEndStopsPlaying() throws Exception {
		ListView list = recordings();
		Host.row(list, 0).findViewById(R.id.play).performClick();
		Host.row(list, 1).findViewById(R.id.play).performClick();
		assertEquals(R.drawable.play, play(list, 0));
		assertEquals(R.drawable.stop, play(list, 1));

		// 1100 ms passes the 1000 ms duration, so the completion resets the icon and clears the
		// player.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(R.drawable.play, play(list, 1));
		assertNull(((RecordingList) list.getContext()).player);
	}
}
