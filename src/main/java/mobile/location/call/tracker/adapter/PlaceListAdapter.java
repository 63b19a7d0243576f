/*
 * Shows places as rows with a name, a distance in kilometres, an address and two buttons. The
 * buttons pass the row's position to the hosting PlacesList activity, which shows a route map or
 * details. The adapter keeps its own reference to the list it was given and overrides getCount and
 * add to work on it directly, so getlist returns the very list the rows are drawn from.
 */
package mobile.location.call.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import mobile.location.call.tracker.PlacesList;
import mobile.location.call.tracker.R;
import mobile.location.call.tracker.model.PlaceList;

public class PlaceListAdapter extends ArrayAdapter<PlaceList> {

	Context ctx;

	List<PlaceList> places;
	PlaceList place;

	public PlaceListAdapter(Context context, List<PlaceList> places) {
		super(context, R.layout.placelist_row, places);
		ctx = context;

		this.places = places;
	}

	@Override
	public int getCount() {
		// Counts straight from the held list, so items appended through that list or getlist show
		// up once the view is refreshed.
		return places.size();
	}

	@Override
	public void add(PlaceList object) {
		// Appends directly to the list instead of calling ArrayAdapter's add, so no change
		// notification is sent and the caller must call notifyDataSetChanged to see the new row.
		places.add(object);
	}

	public List<PlaceList> getlist() {
		return places;
	}
	
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {

		// get the layoutinflater for inflating view objects
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate the layout
		View rowView = inflater.inflate(R.layout.placelist_row, parent, false);

		TextView name = (TextView) rowView.findViewById(R.id.name);
		TextView distance = (TextView) rowView.findViewById(R.id.distance);
		TextView adress = (TextView) rowView.findViewById(R.id.adress);
		name.setText(places.get(position).getName());
		distance.setText(places.get(position).getDistance() / 1000 + " KM");

		adress.setText(places.get(position).getAddres());

		Button route = (Button) rowView.findViewById(R.id.route);
		Button detals = (Button) rowView.findViewById(R.id.details);

		// position is final so each listener reports its own row index; the context must be a
		// PlacesList, or the cast throws on click.
		route.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				((PlacesList) ctx).showMap(position);
			}
		});

		detals.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				((PlacesList) ctx).details(position);
			}
		});
		return rowView;
	}

}
