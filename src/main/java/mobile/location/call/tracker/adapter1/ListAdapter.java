/*
 * Builds a simple list in which each row shows a label from the given array and an icon taken from
 * Util.listIma at the same index.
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
import mobile.location.call.tracker.db.Util;

public class ListAdapter extends ArrayAdapter<String> {

	int count = 0;
	Context context;
	private String[] objects;

	public ListAdapter(Context context, String[] labels) {
		super(context, R.layout.listrow, labels);
		this.context = context;
		objects = labels;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.listrow, parent, false);
		final TextView name = (TextView) rowView
				.findViewById(R.id.contactDetails);
		ImageView ima = (ImageView) rowView.findViewById(R.id.contactPic);
		name.setText(objects[position]);
		// Icons are matched to labels by index, so Util.listIma needs at least as many entries as
		// the labels array; for five labels it is read at indices 0 to 4.
		ima.setImageResource(Util.listIma[position]);

		return rowView;
	}

}
