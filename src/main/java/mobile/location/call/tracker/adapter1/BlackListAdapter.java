/*
 * Shows blacklist entries as numbered rows with each entry's name and phone number. Rows are read
 * by position from the list passed to the constructor, and a tap on a row goes to the hosting
 * screen's edit-or-delete dialog for that position.
 */
package mobile.location.call.tracker.adapter1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mobile.location.call.tracker.ContactListRecorder;
import mobile.location.call.tracker.R;
import mobile.location.call.tracker.models1.BlackListModel;

public class BlackListAdapter extends ArrayAdapter<BlackListModel>{

	Context context;
	private List<BlackListModel> objects;
	public BlackListAdapter(Context context,
			 List<BlackListModel> blackList) {
		super(context,R.layout.recordlist_row, blackList);
		this.context = context;
		objects = blackList;
		
	}

	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.recordlist_row, parent, false);
		final TextView name = (TextView) rowView
				.findViewById(R.id.contactName);
		final TextView number = (TextView) rowView
				.findViewById(R.id.number);
		final TextView nnum = (TextView) rowView
				.findViewById(R.id.nnum);
		// The index label is position plus one, so the first row reads "1 :".
		nnum.setText((position + 1) + " :");
		 name.setText(objects.get(position).name);
		 number.setText(objects.get(position).phonenumber);
		
		

		// The context must be a ContactListRecorder; the cast is made only when a row is tapped,
		// and the tapped position is passed on unchanged.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				((ContactListRecorder) context).showDialogEDITDELETE(position);
				
			}
		});
		return rowView;
	}

}
