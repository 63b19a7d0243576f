package mobile.location.call.tracker;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import mobile.location.call.tracker.adapter1.RecordListAdapter;

/**
 * The recorded calls: the audio files of the app's "Recordings" folder
 * (getExternalFilesDir("Recordings")), each with play/stop and delete.
 */
public class RecordingList extends AppCompatActivity {

	File folder;
	ListView list;
	MediaPlayer player;
	int playing = -1;
	ImageView playingImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordinglist);
		folder = getExternalFilesDir("Recordings");
		list = (ListView) findViewById(R.id.list);
		list.setEmptyView(findViewById(R.id.empty));
		show();
	}

	void show() {
		String[] names = folder.list();
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		list.setAdapter(new RecordListAdapter(this, names));
	}

	/**
	 * Plays that file and shows stop on its row; the same row again, or the file ending, stops it.
	 * Playing another file stops the one playing.
	 */
	public void playStop(int position, String[] names, ImageView image) {
		boolean same = position == playing;
		stop();
		if (same) {
			return;
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(new File(folder, names[position]).getPath());
			player.prepare();
		} catch (IOException e) {
			player.release();
			player = null;
			Toast.makeText(this, "Cannot play " + names[position], 500).show();
			return;
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		player.start();
		playing = position;
		playingImage = image;
		image.setImageResource(R.drawable.stop);
	}

	void stop() {
		if (player != null) {
			player.release();
			player = null;
			playing = -1;
			playingImage.setImageResource(R.drawable.play);
		}
	}

	public void delete(int position, String[] names) {
		stop();
		new File(folder, names[position]).delete();
		show();
	}

	@Override
	protected void onDestroy() {
		stop();
		super.onDestroy();
	}
}
