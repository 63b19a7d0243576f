/*
 * Lists SMS log entries with a checkbox per row and counts the checked entries into the static
 * SmsLogActivity.count label as "Add (n)". Unlike the other checkbox lists in this package, the
 * checkbox listener only records isCheck in the shared SmsLogModel list. The recount happens in
 * the row's click handler after it flips the box.
 */
package mobile.location.call.tracker.adapter1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import mobile.location.call.tracker.R;
import mobile.location.call.tracker.SmsLogActivity;
import mobile.location.call.tracker.models1.SmsLogModel;

public class SMsLogAdapter extends ArrayAdapter<SmsLogModel>{

	/**
	 * Checked entries found by the latest recount triggered by a row tap.
	 */
	int count = 0;
	Context context;
	private List<SmsLogModel> objects;
	

	public SMsLogAdapter(Context context,
			 List<SmsLogModel> messages) {
		super(context,R.layout.smslog_row, messages);
		this.context = context;
		objects = messages;
		
	}

	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.smslog_row, parent, false);
		final TextView name = (TextView) rowView
				.findViewById(R.id.contactName);
		final TextView date = (TextView) rowView
				.findViewById(R.id.date);
		final TextView time = (TextView) rowView
				.findViewById(R.id.time);
		final TextView sms = (TextView) rowView.
				findViewById(R.id.sms);
		final CheckBox checkbox=(CheckBox) rowView.findViewById(R.id.checkbox);
		 String namemain = objects.get(position).name;
		 String cont = objects.get(position).contactnumber;
		 // Applied before the listener is attached, so restoring the state does not write back to
		 // the model.
		 checkbox.setChecked(objects.get(position).isCheck);
		 name.setText(namemain);
		 // Entries named exactly "Unknown" show their contact number instead.
		 if(namemain.equals("Unknown")){
				name.setText(cont);
			}
		sms.setText(objects.get(position).sms);
		date.setText(objects.get(position).time);
		time.setText(objects.get(position).date);
		
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked) {

					objects.get(position).isCheck = true;
					
				} else {
					
					 objects.get(position).isCheck = false;
					
				}
			}
		});

	   
	   
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// toggling the checkbox updates isCheck through the listener before counting
				if (checkbox.isChecked()) {
					
					// Counting scans every model after the flip, so with rows 1 and 3 checked, a
					// tap that unchecks row 3 shows "Add (1)".
					count = 0;
					checkbox.setChecked(false);
					
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).isCheck) {
							count++;
							System.out.println();
						}
					}
					
					SmsLogActivity.count.setText("Add ("+count+")");
				} else {
					// The same full scan runs after checking; tapping unchecked row 0 while rows 1
					// and 3 are checked shows "Add (3)".
					count = 0;
					checkbox.setChecked(true);
					
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).isCheck) {
							count++;
							System.out.println();
						}
					}
					
					SmsLogActivity.count.setText("Add ("+count+")");

				}
				
			}
		});
		return rowView;
	}

}
