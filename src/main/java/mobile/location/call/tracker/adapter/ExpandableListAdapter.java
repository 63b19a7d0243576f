/*
 * Feeds an expandable call-log list: each group is a call entry from the title list, and its
 * children are the entries the map holds under that same object. Group rows show the call's name
 * or number, type icon, duration and time, and a call button that hands the number to the hosting
 * Activity_CallLog. They also show a location and operator logo looked up in the database from the
 * number's prefix. Child rows show the same call details without the button or the lookup. The
 * static oprator field carries each lookup's operator name from getGroupView into opratorShow, so
 * it must be set just before opratorShow is called.
 */
package mobile.location.call.tracker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import mobile.location.call.tracker.Activity_CallLog;
import mobile.location.call.tracker.R;
import mobile.location.call.tracker.db.MobileCircleDatabase;
import mobile.location.call.tracker.model.CallLogModel;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<CallLogModel> expandableListTitle;
	/**
	 * Keyed by the group objects themselves; every object in the title list needs an entry here,
	 * or getChild and getChildrenCount fail with a NullPointerException on the missing list.
	 */
	private LinkedHashMap<CallLogModel, List<CallLogModel>> expandableListDetail;

	MobileCircleDatabase db;
	Vector<String> loc;
	String num;
	List<String> all;
	/**
	 * Static, so all instances share it; it holds the operator name from the latest successful
	 * prefix lookup.
	 */
	public static String oprator;


	public ExpandableListAdapter(Context context,
			List<CallLogModel> expandableListTitle,
			LinkedHashMap<CallLogModel, List<CallLogModel>> expandableListDetail) {
		this.context = context;
		this.expandableListTitle = expandableListTitle;
		this.expandableListDetail = expandableListDetail;

		db = new MobileCircleDatabase(context);
		// Opened here so getGroupView can query locations and prefixes without further setup.
		db.open();
	}

	@Override
	public Object getChild(int listPosition, int expandedListPosition) {
		// Resolves in two steps: group index to title object, then that object's child list to the
		// child index.
		return this.expandableListDetail.get(
				this.expandableListTitle.get(listPosition)).get(
				expandedListPosition);
	}

	@Override
	public long getChildId(int listPosition, int expandedListPosition) {
		// Ids are plain positions and change when the data changes, which is why hasStableIds
		// reports false.
		return expandedListPosition;
	}

	@Override
	public View getChildView(int listPosition, int expandedListPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled row is reused as is, and a new one is inflated only when the list has none to
		// offer.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.calllog_row_child,
					null);
		}

		CallLogModel objects = (CallLogModel) getChild(listPosition,
				expandedListPosition);

		TextView name = (TextView) convertView.findViewById(R.id.contactName);
		TextView date = (TextView) convertView.findViewById(R.id.date);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		ImageView calltype = (ImageView) convertView.findViewById(R.id.calltype);
		TextView duration = (TextView) convertView.findViewById(R.id.duration);

		// A blank name is shown as "Unknown" is: by its number.
		String namemain = objects.name.trim().isEmpty() ? "Unknown" : objects.name;
		String contact = objects.contact;

		// Only these three call types set an icon; any other value leaves whatever image a
		// recycled row already showed.
		if (objects.callType.equals("Outgoing"))
			calltype.setImageResource(R.drawable.outgoning);

		else if (objects.callType.equals("Incoming"))
			calltype.setImageResource(R.drawable.incomming);

		else if (objects.callType.equals("Missed"))
			calltype.setImageResource(R.drawable.missed);

		name.setText(namemain);
		if (namemain.equals("Unknown")) {
			name.setText(contact);
		}
		System.out.println();
		duration.setText("Call durartion: " + objects.duration);
		
		date.setText(objects.time);
		time.setText(objects.date);

		return convertView;
	}

	@Override
	public int getChildrenCount(int listPosition) {
		// Uses the same title-to-map lookup as getChild, so both agree on the child list for a
		// group.
		return this.expandableListDetail.get(
				this.expandableListTitle.get(listPosition)).size();
	}

	@Override
	public Object getGroup(int listPosition) {
		return this.expandableListTitle.get(listPosition);
	}

	@Override
	public int getGroupCount() {
		return this.expandableListTitle.size();
	}

	@Override
	public long getGroupId(int listPosition) {
		return listPosition;
	}

	@SuppressLint("NewApi")
	@Override
	public View getGroupView(int listPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflates only when no recycled row is given; otherwise the old row's views are refilled
		// below.
		if (convertView == null) {
			// inflate the layout
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.calllog_row, null);
		}

		{
			final CallLogModel objects = (CallLogModel) getGroup(listPosition);

			TextView name = (TextView) row.findViewById(R.id.contactName);
			TextView date = (TextView) row.findViewById(R.id.date);
			TextView time = (TextView) row.findViewById(R.id.time);
			ImageView logo = (ImageView) row.findViewById(R.id.contactPic);
			ImageView calltype = (ImageView) row.findViewById(R.id.calltype);
			ImageView call = (ImageView) row.findViewById(R.id.call);
			TextView duration = (TextView) row.findViewById(R.id.duration);
			final TextView contactDetails = (TextView) row
					.findViewById(R.id.contactDetails);

			// A blank name is shown as "Unknown" is: by its number, so the whole row is filled.
			String namemain = objects.name.trim().isEmpty() ? "Unknown" : objects.name;
			// Final because the click listener below captures it and dials this row's number.
			final String contact = objects.contact;
			if (namemain.length() == 0) {

			} else {
				if (objects.callType.equals("Outgoing"))
					calltype.setImageResource(R.drawable.outgoning);

				else if (objects.callType.equals("Incoming"))
					calltype.setImageResource(R.drawable.incomming);

				else if (objects.callType.equals("Missed"))
					calltype.setImageResource(R.drawable.missed);

				name.setText(namemain);
				if (namemain.equals("Unknown")) {
					name.setText(contact);
				}
				System.out.println();
				duration.setText("Call durartion: " + objects.duration);

				date.setText(objects.time);
				time.setText(objects.date);

				// The cast requires the adapter to be created with an Activity_CallLog as its
				// context; any other context throws ClassCastException on click.
				call.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((Activity_CallLog) context).Call(contact);
					}
				});
				all = db.getAll4Digit();

				// A null or empty number skips the lookup, so a recycled row keeps its previous
				// details text and logo.
				if (contact == null || contact.isEmpty()) {

				} else {
					db.open();
					// strip separators and look up the circle by the first 4 of the last 10 digits
					String rem = contact.replaceAll("\\s", "");
					rem = rem.replaceAll("[\\-\\+\\.\\^:,]", "");

					if (rem.length() >= 10) {
						// Keeps only the last ten characters, so a country prefix drops off: "+91
						// 98765-43210" becomes "919876543210", then "9876543210", giving the
						// series "9876".
						num = rem.substring((rem.length() - 10), rem.length());

						if (num.length() <= 3) {
							logo.setImageResource(R.drawable.dummy);
						}

						if (num.length() >= 4) {

							String series = num.substring(0, 4);
							// The lookup result counts as found only when it holds exactly three
							// items: index 0 is the location text shown in contactDetails, and
							// index 1 is the operator name.
							loc = db.getLocation(series);
							System.out.println("Output = " + loc);

							if (loc == null || loc.size() != 3) {
								contactDetails.setText("-NA-");
								logo.setImageResource(R.drawable.dummy);

							} else {

								String output = "Provider: " + loc.get(1);

								System.out.println("Output = " + output);

								// Set before opratorShow because that method reads the static
								// field rather than taking the name as an argument.
								oprator = loc.get(1);
								opratorShow(logo);
								contactDetails.setText(loc.get(0));
								System.out.println();

							}
						}

					} else {
						// Numbers shorter than ten characters after stripping get the same "-NA-"
						// text and placeholder image as a failed lookup.
						contactDetails.setText("-NA-");
						logo.setImageResource(R.drawable.dummy);

					}

				}

			}

		}

		return row;
	}
	
	
	/**
	 * Compares the static oprator against each known name in separate if tests. Several names
	 * share one drawable, and an unknown name leaves the passed view's image unchanged. oprator
	 * must be non-null, or the first equals call throws.
	 */
	public ImageView opratorShow(ImageView logo)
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

	

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int listPosition, int expandedListPosition) {
		// Returning true lets the list deliver click events for child rows.
		return true;
	}

}
