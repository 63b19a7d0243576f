/*
 * Lets the user tick contacts from the shared list SpeakModeActivity.allContactOfMyPhone and saves
 * each ticked one through DBManager. Each is saved as an announce entry when the intent's "EXTRA"
 * string is "announce" and as a record entry otherwise. onCreate reads that extra, sets up the
 * banner and interstitial ads, and clears old ticks; onResume binds the full list. Search binds a
 * filtered list that holds the same item objects as the shared list. Pressing add either shows a
 * loaded interstitial, whose close handler does the save, or saves at once when none is loaded.
 */
package mobile.location.call.tracker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import mobile.location.call.tracker.adapter1.RecordCustemContactAdapter;
import mobile.location.call.tracker.db.Util;
import mobile.location.call.tracker.models1.BlackListModel;
import mobile.location.call.tracker.models1.PhoneContactNumbers;
import mobile.location.call.tracker.prefs1.DBManager;

public class ContactListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {


	List<PhoneContactNumbers> allContactOfMyPhone;

	ListView listVi;
	ActionBar mActionBar;
	EditText editText;
	/**
	 * Static, so it is reassigned in each onCreate and refers to the view of the most recently
	 * created instance.
	 */
	public static TextView count;
	RecordCustemContactAdapter ada;
	AdView mAdView;
	InterstitialAd mInterstitialAd;


	/**
	 * Mode from the launching intent; "announce" selects the announce headings and storage, and
	 * any other string selects the record ones.
	 */
	String value;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactlist_activity);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			value = extras.getString("EXTRA");
		}

		mAdView = (AdView) findViewById(R.id.adView);

		// Shows the banner view once an ad has actually loaded.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();


		// Load ads into Banner Ads
		mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);

		// set the ad unit ID
		mInterstitialAd.setAdUnitId(Util.fullScreenLiveID);


		// The save runs here when add showed the interstitial. Closing it first requests the next
		// ad, then stores every ticked contact and finishes, or keeps the screen open with a toast
		// when nothing is ticked.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			@SuppressLint("NewApi")
			public void onAdClosed() {
				requestNewInterstitial();

				// Scanning for any tick before writing means an empty selection writes nothing and
				// does not close the screen.
				boolean anyChecked = false;
				for (int i = 0; i < SpeakModeActivity.allContactOfMyPhone.size(); i++) {
					if (SpeakModeActivity.allContactOfMyPhone.get(i).isCheck) {
						anyChecked = true;
						break;
					}
				}
				if (anyChecked) {


					for (int i = 0; i < SpeakModeActivity.allContactOfMyPhone.size(); i++) {
						if (SpeakModeActivity.allContactOfMyPhone.get(i).isCheck) {
							BlackListModel black = new BlackListModel();

							black.name = SpeakModeActivity.allContactOfMyPhone.get(i).name;
							black.phonenumber = SpeakModeActivity.allContactOfMyPhone.get(i).contact;

							if (value.equals("announce")) {
								DBManager.getInstance(getApplicationContext()).addAnnounce(black);
							} else {
								DBManager.getInstance(getApplicationContext()).addFile(black);
							}
						}
					}

					finish();

				} else {
					Toast.makeText(ContactListActivity.this, "Please select atleast on contact", 500).show();
				}


			}
		});
		// Starts loading the first interstitial; until it has loaded, add saves directly instead
		// of showing an ad.
		requestNewInterstitial();


		count = (TextView) findViewById(R.id.count);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Index 3 of the heading arrays titles this picker, while ContactListRecorder uses index 1
		// for its own title.
		if (value.equals("announce")) {
			getSupportActionBar().setTitle(Util.announceheading[3]);
		} else {
			getSupportActionBar().setTitle(Util.recordheading[3]);

		}

		listVi = (ListView) findViewById(R.id.contactList);

		// Clears every tick when the screen opens, because the list is static and shared and would
		// otherwise keep selections from an earlier visit. A resume keeps them, so the ticks are
		// still there when an interstitial closes.
		for (int i = 0; i < SpeakModeActivity.allContactOfMyPhone.size(); i++) {
			SpeakModeActivity.allContactOfMyPhone.get(i).isCheck = false;
		}

	}

	@Override
	protected void onResume() {

		// Rebuilt on every resume over the full shared list, so any filter from an earlier search
		// is dropped on return.
		ada = new RecordCustemContactAdapter(ContactListActivity.this, SpeakModeActivity.allContactOfMyPhone);
		listVi.setAdapter(ada);


		super.onResume();
		mAdView.resume();
	}

	/**
	 * Click handler for the add view. For three contacts with only the second ticked and no ad
	 * loaded, one BlackListModel with that contact's name and number is stored and the screen
	 * finishes. With an ad loaded, nothing is stored here and onAdClosed does it.
	 */
	public void add(View v) {

		boolean anyChecked = false;
		if (!mInterstitialAd.isLoaded()) {

			for (int i = 0; i < SpeakModeActivity.allContactOfMyPhone.size(); i++) {
				if (SpeakModeActivity.allContactOfMyPhone.get(i).isCheck) {
					anyChecked = true;
					break;
				}
			}
			if (anyChecked) {

				for (int i = 0; i < SpeakModeActivity.allContactOfMyPhone.size(); i++) {
					if (SpeakModeActivity.allContactOfMyPhone.get(i).isCheck) {
						BlackListModel black = new BlackListModel();

						black.name = SpeakModeActivity.allContactOfMyPhone.get(i).name;
						black.phonenumber = SpeakModeActivity.allContactOfMyPhone.get(i).contact;

						// The same mode test as in onAdClosed picks addAnnounce or addFile, so
						// both save paths write to the same store.
						if (value.equals("announce")) {
							DBManager.getInstance(getApplicationContext()).addAnnounce(black);
						} else {
							DBManager.getInstance(getApplicationContext()).addFile(black);
						}
					}
				}

				finish();
			} else {
				Toast.makeText(this, "Please select atleast on contact", 500).show();
			}

		} else {
			mInterstitialAd.show();
		}

	}

	public void cancel(View v) {
		finish();

	}


	@Override
	@SuppressLint("NewApi")
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.serchmenu, menu);

		MenuItem searchItem = menu.findItem(R.id.search);

		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		searchView.setOnQueryTextListener(this);

		return true;
	}


	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		// Keeps contacts whose lowercased, trimmed name starts with the lowercased query. An empty
		// query keeps every contact, which restores the full list when the search box is cleared.
		List<PhoneContactNumbers> menuItems = new ArrayList<>();
		for (PhoneContactNumbers item : SpeakModeActivity.allContactOfMyPhone) {
			if (item.name.toLowerCase().trim().startsWith(newText.toLowerCase())) {
				menuItems.add(item);
			}
		}

		setSearch(menuItems);

		return false;
	}


	/**
	 * Swaps in a fresh adapter rather than filtering the bound one, so each keystroke builds a new
	 * adapter.
	 */
	public void setSearch(List<PhoneContactNumbers> list) {
		RecordCustemContactAdapter custemAdapter = new RecordCustemContactAdapter(this, list);
		listVi.setAdapter(custemAdapter);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result;

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;


		}
		return result;
	}


	/**
	 * A shown interstitial is not reused, so a new load is requested at start and after each
	 * close.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		// Pauses, resumes and destroys the banner in step with the activity lifecycle.
		mAdView.pause();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}


}
