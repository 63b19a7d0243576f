/*
 * Lists phone contacts as rows that show each entry's name and number, plus a picture that
 * ImageLoader fetches for that number. The constructor keeps the caller's list, empties the
 * loader's cache and creates a database handle without opening it. getView builds each row and
 * stores that row's image view in the logo field. opratorShow then sets an operator logo on that
 * field, chosen from the static oprator string, so it acts on the most recently built row.
 */
package mobile.location.call.tracker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

import mobile.location.call.tracker.R;
import mobile.location.call.tracker.db.MobileCircleDatabase;
import mobile.location.call.tracker.lazylist.ImageLoader;
import mobile.location.call.tracker.model.PhoneContactNumbers;

public class CustomContactAdapter extends ArrayAdapter<PhoneContactNumbers> {

	private List<PhoneContactNumbers> objects;
	/**
	 * Operator name that opratorShow reads; being static, it is shared by every instance of this
	 * adapter and must be non-null before opratorShow runs.
	 */
	public static String oprator;
	Vector<String> loc;
	String num;
	/**
	 * Overwritten by each getView call, so it always points at the image view of the last row
	 * built, not necessarily the one on screen.
	 */
	ImageView logo;
	List<String> all;
	int count=0;
	 Context context;
	

	MobileCircleDatabase db;
	ImageLoader imageLoader;

	public CustomContactAdapter(Context context,
			List<PhoneContactNumbers> allContactOfMyPhone) {
		super(context, R.layout.contact_row, allContactOfMyPhone);

		this.context = context;
		// The same list is handed to ArrayAdapter, so getView's index into objects matches the
		// positions the adapter reports.
		this.objects = allContactOfMyPhone;

		
		imageLoader = new ImageLoader(context);
		// Emptied once per new adapter, so pictures are loaded again rather than served from an
		// earlier cache.
		imageLoader.clearCache();
		 
		db = new MobileCircleDatabase(context);
		

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.gc();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call; convertView is never reused, so each scroll step
		// costs a full inflate.
		View rowView = inflater.inflate(R.layout.contact_row, parent, false);

		TextView name = (TextView) rowView.findViewById(R.id.contactName);
		TextView contactText = (TextView) rowView.findViewById(R.id.contact);
		logo = (ImageView) rowView.findViewById(R.id.contactpic);

		String contact = objects.get(position).contact;
		
		
       	name.setText(objects.get(position).name);
		contactText.setText(contact);
        
        // The contact number is the key the loader uses to find and fill the picture for this row.
        imageLoader.DisplayImage(contact, logo);
		
		return rowView;
	}
	
	/**
	 * Each name test is a separate if with no else, so one matching name sets one drawable and an
	 * unmatched name leaves the image unchanged. It works on the logo field, not on the view
	 * passed in, and returns that field.
	 */
	public ImageView opratorShow(ImageView operator)
	{
		

			if (oprator.equals("AIRCEL"))
				{logo.setImageResource(R.drawable.aircel);}
			if (oprator.equals("AIRTEL"))
				logo.setImageResource(R.drawable.airtel);
			if (oprator.equals("CELLONE CDMA"))
				logo.setImageResource(R.drawable.bsnl);
			if (oprator.equals("CELLONE GSM"))
				logo.setImageResource(R.drawable.bsnl);
			if (oprator.equals("DATACOM"))
				logo.setImageResource( R.drawable.datacom);
			if (oprator.equals("DOLPHIN"))
				logo.setImageResource( R.drawable.dolphin);
			if (oprator.equals("ETISALAT"))
				logo.setImageResource( R.drawable.etisalat);
			if (oprator.equals("IDEA"))
				logo.setImageResource( R.drawable.idea);
			if (oprator.equals("LOOP MOBILE"))
				logo.setImageResource( R.drawable.loop);
			if (oprator.equals("MTS CDMA"))
				logo.setImageResource( R.drawable.mts);
			if (oprator.equals("PING CDMA"))
				logo.setImageResource( R.drawable.ping);
			if (oprator.equals("RELIANCE CDMA"))
				logo.setImageResource( R.drawable.relaince);
			if (oprator.equals("RELIANCE GSM"))
				logo.setImageResource( R.drawable.relaince);
			if (oprator.equals("SPICE"))
				logo.setImageResource( R.drawable.spice);
			if (oprator.equals("S TEL"))
				logo.setImageResource( R.drawable.stel);
			if (oprator.equals("T24 (BIG BAZAAR)"))
				logo.setImageResource( R.drawable.ttwentyfour);
			if (oprator.equals("TATA DOCOMO"))
				logo.setImageResource( R.drawable.tatadocomo);
			if (oprator.equals("TATA INDICOM"))
				logo.setImageResource( R.drawable.tataindicom);
			if (oprator.equals("UNINOR"))
				logo.setImageResource( R.drawable.uninor);
			if (oprator.equals("VIRGIN MOBILE CDMA"))
				logo.setImageResource( R.drawable.virgen);
			if (oprator.equals("VIRGIN MOBILE GSM"))
				logo.setImageResource( R.drawable.virgen);
			if (oprator.equals("VODAFONE"))
				logo.setImageResource( R.drawable.vodafone);
		
	
		return logo;

	}
}
