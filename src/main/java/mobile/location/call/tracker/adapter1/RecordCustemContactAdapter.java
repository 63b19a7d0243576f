/*
 * Lists phone contacts with a checkbox per row so several can be picked at once, showing each
 * contact's name, number and a picture that ImageLoader loads keyed on the number. Checking or
 * unchecking writes isCheck back into the shared PhoneContactNumbers list and recounts all entries
 * into the static ContactListActivity.count label as "Add (n)". Tapping the row flips the checkbox
 * to reach the same path. opratorShow uses the static oprator name to draw an operator logo into
 * the picture view of the most recently built row.
 */
package mobile.location.call.tracker.adapter1;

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

import mobile.location.call.tracker.ContactListActivity;
import mobile.location.call.tracker.R;
import mobile.location.call.tracker.db.MobileCircleDatabase;
import mobile.location.call.tracker.lazylist.ImageLoader;
import mobile.location.call.tracker.models1.PhoneContactNumbers;

public class RecordCustemContactAdapter extends ArrayAdapter<PhoneContactNumbers>{

	/**
	 * Checked entries found by the latest recount; it is zeroed before each scan.
	 */
	int count = 0;
	Context context;
	private List<PhoneContactNumbers> objects;
	 /**
	  * Picture view of the row most recently built; each getView call replaces it, and opratorShow
	  * uses it.
	  */
	 ImageView logo;
	ImageLoader imageLoader;
	/**
	 * Static, so all instances share it; opratorShow reads it and needs it set first.
	 */
	public  static String oprator;
	MobileCircleDatabase db ;

	public RecordCustemContactAdapter(Context context,
			List<PhoneContactNumbers> allContactOfMyPhone) {
		super(context,R.layout.contact_items, allContactOfMyPhone);
		this.context = context;
		objects = allContactOfMyPhone;
		imageLoader = new ImageLoader(context);
		imageLoader.clearCache();
		db = new MobileCircleDatabase(context);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.contact_items,
				parent, false);
		final TextView name = (TextView) rowView
				.findViewById(R.id.contactName);
		final TextView contactText = (TextView) rowView
				.findViewById(R.id.contact); 
		final CheckBox checkbox=(CheckBox) rowView.findViewById(R.id.checkbox);
		 String namemain = objects.get(position).name;
		 String contact = objects.get(position).contact;
		 // The saved state is applied before the listener is attached, so drawing a row never
		 // changes the counter.
		 checkbox.setChecked(objects.get(position).isCheck);
		 // Each contact needs a name with at least one non-space character, since the first
		 // character of the trimmed name is taken here; a name like "  ann " gives "A".
		 String nameFirst = namemain.trim().substring(0, 1);
		 name.setText(nameFirst.toUpperCase());
		logo = (ImageView)rowView.findViewById(R.id.contactpic);
		imageLoader.DisplayImage(contact, logo);
		
		name.setText(namemain);
	   contactText.setText(contact);
	   
	   checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if (isChecked) {

					
					// The count is rebuilt by scanning every model rather than adjusted by one, so
					// entries scrolled out of view still count; with two checked, checking a third
					// shows "Add (3)".
					count = 0;
					objects.get(position).isCheck = true;
					
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).isCheck) {
							count++;
							System.out.println();
						}
					}
					
					ContactListActivity.count.setText("Add ("+count+")");
					
				} else {
					
					
					// Unchecking uses the same full scan, so unchecking one of three leaves "Add
					// (2)".
					count = 0;
					objects.get(position).isCheck = false;
					
					for (int i = 0; i < objects.size(); i++) {
						if (objects.get(i).isCheck) {
							count++;
							System.out.println();
						}
					}
					
					ContactListActivity.count.setText("Add ("+count+")");
					
					
				}
			}
		});

	   
	   
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Flipping the box triggers the listener above, so a row tap updates isCheck and
				// the counter the same way.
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
 * Sets the drawable matching oprator on logo, the last row built, and returns that view. A name
 * with no match leaves the image as it was, and the two CELLONE, RELIANCE and VIRGIN variants each
 * share one drawable.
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
