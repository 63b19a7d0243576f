/*
 * Lists recording names as numbered rows, each with a play icon and a delete icon. Taps on those
 * icons go to the hosting RecordingList together with the row position and the whole names array.
 * The adapter keeps no playback state of its own.
 */
package mobile.location.call.tracker.adapter1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mobile.location.call.tracker.R;
import mobile.location.call.tracker.RecordingList;

public class RecordListAdapter extends ArrayAdapter<String> {

	int count = 0;
	Context context;
	private String[] objects;

	public RecordListAdapter(Context context, String[] names) {
		super(context, R.layout.recordedlist_row, names);
		this.context = context;
		objects = names;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.recordedlist_row, parent,
				false);
		final TextView name = (TextView) rowView
				.findViewById(R.id.text);
		final TextView number = (TextView) rowView
				.findViewById(R.id.text1);
		// Numbering starts at one, so position 0 shows "1:".
		number.setText((position + 1) + ":");
		final ImageView ima = (ImageView) rowView.findViewById(R.id.play);
		final ImageView det = (ImageView) rowView.findViewById(R.id.dalete);
		name.setText(objects[position]);
		// The context must be a RecordingList; the cast is made only when an icon is tapped. The
		// play icon view is passed along with the position and the array, while delete receives
		// only the position and the array.
		ima.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((RecordingList) context).playStop( position,objects,ima);
				
			}
		});
		
		det.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				((RecordingList) context).delete( position,objects);
				
			}
		});
		
		return rowView;
	}

}
