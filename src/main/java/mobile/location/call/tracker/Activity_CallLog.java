package mobile.location.call.tracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobile.location.call.tracker.adapter.ExpandableListAdapter;
import mobile.location.call.tracker.model.CallLogModel;

/**
 * The phone's call log grouped by number: each group is the newest call of a number, with the
 * caller's circle and operator, and expands to every call of that number.
 */
public class Activity_CallLog extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calllog);

		// The newest call of a number is its group's title and the key of all its calls.
		LinkedHashMap<CallLogModel, List<CallLogModel>> detail = new LinkedHashMap<CallLogModel, List<CallLogModel>>();
		Map<String, CallLogModel> titleOfNumber = new HashMap<String, CallLogModel>();
		for (CallLogModel call : CallLogActivity.readCallLog(getContentResolver())) {
			CallLogModel title = titleOfNumber.get(call.contact);
			if (title == null) {
				title = call;
				titleOfNumber.put(call.contact, title);
				detail.put(title, new ArrayList<CallLogModel>());
			}
			detail.get(title).add(call);
		}
		ExpandableListView list = (ExpandableListView) findViewById(R.id.list);
		list.setAdapter(new ExpandableListAdapter(this, new ArrayList<CallLogModel>(detail.keySet()), detail));
	}

	/** Places a call to that number. */
	public void Call(String number) {
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}
}
