/*
 * Lists call-log entries with a checkbox per row and keeps a running count of checked entries on
 * the call-log screen. Each row shows the contact's name, or the number for unnamed callers, a
 * picture that ImageLoader loads keyed on the number, an icon for the call type, and the duration
 * and timestamps. Checking or unchecking a row writes isCheck back into the shared CallLogModel
 * list and recounts the whole list into CallLogActivity.count. Tapping the row flips its checkbox,
 * which goes through the same path. opratorShow draws an operator logo into the picture view of
 * the most recently built row.
 */
package mobile.location.call.tracker.adapter1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mobile.location.call.tracker.CallLogActivity;
import mobile.location.call.tracker.R;
import mobile.location.call.tracker.db.MobileCircleDatabase;
import mobile.location.call.tracker.lazylist.ImageLoader;
import mobile.location.call.tracker.models1.CallLogModel;

public class RecordCallLogAdapter extends ArrayAdapter<CallLogModel>{

	/**
	 * Number of checked entries found by the latest recount; it is reset to zero before each
	 * recount.
	 */
	int count = 0;
	Context context;
	private List<CallLogModel> objects;
	MobileCircleDatabase db;
	/**
	 * Operator name read by opratorShow; it is static, so all instances share it, and it must be
	 * set before that method runs.
	 */
	public  static String oprator;
	ImageLoader imageLoader;
	/**
	 * Picture view of the row most recently built by getView; every call overwrites it.
	 */
	ImageView logo;
	public RecordCallLogAdapter(Context context,
			List<CallLogModel> calls) {
		super(context,R.layout.calllogactivity_row, calls);
		this.context = context;
		objects = calls;
		imageLoader = new ImageLoader(context);
		imageLoader.clearCache();
		db = new MobileCircleDatabase(context);
	}


	@SuppressLint({ "DefaultLocale", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rowView = inflater.inflate(R.layout.calllogactivity_row, parent, false);
		final TextView name = (TextView) rowView
				.findViewById(R.id.contactName);
		final TextView date = (TextView) rowView
				.findViewById(R.id.date);
		final TextView time = (TextView) rowView
				.findViewById(R.id.time);
		final ImageView calltype = (ImageView) rowView.
				findViewById(R.id.calltype);
		final TextView duration = (TextView) rowView
				.findViewById(R.id.duration);
		final CheckBox checkbox=(CheckBox) rowView.findViewById(R.id.checkbox);
		 // A blank name is shown as "Unknown" is: by its number.
		 String namemain = objects.get(position).name.trim().isEmpty() ? "Unknown" : objects.get(position).name;
		 String contact = objects.get(position).contact;
		 // The saved checked state is restored before the listener is attached below, so it does
		 // not fire and the counter is not touched while rows are drawn.
		 checkbox.setChecked(objects.get(position).isCheck);
		 // namemain is never blank here because blank names were replaced with "Unknown" above, so
		 // the trimmed name always has a first character.
		 String nameFirst = namemain.trim().substring(0, 1);
		 name.setText(nameFirst.toUpperCase());
		logo = (ImageView)rowView.findViewById(R.id.contactpic);
		imageLoader.DisplayImage(contact, logo);
		
		 // Only the exact strings Outgoing, Incoming and Missed pick an icon; any other call type
		 // keeps whatever image the layout gives calltype.
		 if(objects.get(position).callType.equals("Outgoing")){
			 calltype.setImageResource(R.drawable.outgoning);
			 
		 }else if(objects.get(position).callType.equals("Incoming")){
			 calltype.setImageResource(R.drawable.incomming);
		 }else if(objects.get(position).callType.equals("Missed")){
			 calltype.setImageResource(R.drawable.missed);
		 }
		name.setText(namemain);
		if(namemain.equals("Unknown")){
			name.setText(contact);
		}
		
		duration.setText("Call durartion: "+ objects.get(position).duration);
	   date.setText(objects.get(position).time);
	   time.setText(objects.get(position).date);
	   
	   checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked) {

					
					// The count is rebuilt by scanning every model rather than adjusted by one, so
					// it also reflects isCheck of rows not on screen; with rows 0 and 2 already
					// checked, checking row 4 gives "Add (3)".
					count = 0;
					objects.get(position).isCheck = true;
					
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).isCheck) {
							count++;
							System.out.println();
						}
					}
					
					// CallLogActivity.count is a static view on the activity, so that activity
					// must have set it before any box is toggled.
					CallLogActivity.count.setText("Add ("+count+")");
					
				} else {
					
					
					// Unchecking runs the same full scan; unchecking row 2 from the example above
					// leaves "Add (2)".
					count = 0;
					objects.get(position).isCheck = false;
					
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).isCheck) {
							count++;
							System.out.println();
						}
					}
					
					CallLogActivity.count.setText("Add ("+count+")");
					
					
				}
			}
		});

	   
	   
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Flipping the checkbox fires the listener above, so a tap on the row updates
				// isCheck and the counter just like a tap on the box.
				if (checkbox.isChecked()) {
					checkbox.setChecked(false);
				} else {
					checkbox.setChecked(true);
				}

			}
		});
		return rowView;
	}



/**
 * Matches oprator against a fixed set of operator names, sets the matching drawable on logo (the
 * picture of the last row built), and returns that view. Several names share a drawable, such as
 * both CELLONE variants. A name that matches none leaves the image unchanged.
 */
public ImageView opratorShow(ImageView operator) {



  if(oprator.equals("AIRCEL")){
	 logo.setImageResource(R.drawable.aircel) ;
 }
           if(oprator.equals("AIRTEL")){
           	logo.setImageResource(R.drawable.airtel) ;
           }
           
           if(oprator.equals("CELLONE CDMA")){
           	logo.setImageResource(R.drawable.bsnl) ;
           }
           if(oprator.equals("CELLONE GSM")){
           	logo.setImageResource(R.drawable.bsnl) ;
           }
           if(oprator.equals("DATACOM")){
           	logo.setImageResource(R.drawable.datacom) ;
           }
       
          if(oprator.equals("DOLPHIN")){
       	   logo.setImageResource(R.drawable.dolphin) ;
           }
         
           if(oprator.equals("ETISALAT")){
           	 logo.setImageResource(R.drawable.etisalat) ;
           }
       
          if(oprator.equals("IDEA")){
       	   logo.setImageResource(R.drawable.idea) ;
           }
           
           if(oprator.equals("LOOP MOBILE")){
           	 logo.setImageResource(R.drawable.loop) ;
           }
       
           if(oprator.equals("MTS CDMA")){
           	logo.setImageResource(R.drawable.mts) ;
           }
         
          
          
           if(oprator.equals("PING CDMA")){
           	 logo.setImageResource(R.drawable.ping) ;
           }
        
           if(oprator.equals("RELIANCE CDMA")){
           	logo.setImageResource(R.drawable.relaince) ;
           }
        if(oprator.equals("RELIANCE GSM")){
       	 logo.setImageResource(R.drawable.relaince) ;
           }
    	
        if(oprator.equals("SPICE")){
       	 logo.setImageResource(R.drawable.spice) ;
           }
      
         if(oprator.equals("S TEL")){
       	  logo.setImageResource(R.drawable.stel) ;
           }
      
           if(oprator.equals("T24 (BIG BAZAAR)")){
           	 logo.setImageResource(R.drawable.ttwentyfour) ;
           }
           
           if(oprator.equals("TATA DOCOMO")){
           	logo.setImageResource(R.drawable.tatadocomo) ;
           }
          
           if(oprator.equals("TATA INDICOM")){
           	logo.setImageResource(R.drawable.tataindicom) ;
           }
           
           if(oprator.equals("UNINOR")){
           	 logo.setImageResource(R.drawable.uninor) ;
           }
          
           if(oprator.equals("VIRGIN MOBILE CDMA")){
           	 logo.setImageResource(R.drawable.virgen) ;
           }
           
           if(oprator.equals("VIRGIN MOBILE GSM")){
           	logo.setImageResource(R.drawable.virgen) ;
           }
          
           if(oprator.equals("VODAFONE")){
           	logo.setImageResource(R.drawable.vodafone) ;
           }
 



return logo;
		
	}


}
