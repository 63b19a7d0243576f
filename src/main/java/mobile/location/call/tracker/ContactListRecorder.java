/*
 * Lists the saved announce or record contacts, chosen by the "EXTRA" string as in
 * ContactListActivity, and lets the user add or delete them. onResume reloads the static list
 * black from DBManager and shows either the list or a placeholder text. The menu item opens a
 * chooser that starts the contact, call log or SMS picker with the same mode, or opens a manual
 * entry dialog that saves directly. Deletion runs from showDialogEDITDELETE through yesNODialog,
 * which removes the row by its id. Every change reassigns black and rebuilds the adapter instead
 * of editing the list in place.
 */
package mobile.location.call.tracker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import mobile.location.call.tracker.adapter1.BlackListAdapter;
import mobile.location.call.tracker.db.Util;
import mobile.location.call.tracker.models1.BlackListModel;
import mobile.location.call.tracker.prefs1.DBManager;

public class ContactListRecorder extends AppCompatActivity {

    ListView listVi;
    /**
     * Static and replaced on every reload. Positions given to showDialogEDITDELETE and yesNODialog
     * index into it, so they must come from the list currently shown.
     */
    public static List<BlackListModel> black;
    TextView text;
    BlackListAdapter ada;

    /**
     * Mode string from the intent: "announce" selects announce headings, texts and storage, and
     * any other string selects the record ones.
     */
    String value;


    AdView mAdView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactlist_recorder);


        mAdView = (AdView) findViewById(R.id.adView);


        // Shows the banner view only after an ad has loaded.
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



        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString("EXTRA");
        }

        text = (TextView) findViewById(R.id.text);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Index 1 of the heading arrays titles this list screen.
        if (value.equals("announce")) {
            getSupportActionBar().setTitle(Util.announceheading[1]);
        } else {

            getSupportActionBar().setTitle(Util.recordheading[1]);
        }


        listVi = (ListView) findViewById(R.id.blackList);


    }

    /**
     * Reloading on each resume makes entries saved by a picker activity appear when the user comes
     * back here. With two saved rows the list is shown and the text hidden; with none, only the
     * placeholder text is shown.
     */
    @Override
    protected void onResume() {
        if (value.equals("announce")) {
            black = DBManager.getInstance(getApplicationContext()).getAnnounce();
            text.setText("All Announce Contact numbers will be here..");
        } else {

            black = DBManager.getInstance(getApplicationContext()).getfiles();
            text.setText("All Recording Contact numbers will be here..");
        }
        if (black.size() > 0) {
            listVi.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            listVi.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }
        ada = new BlackListAdapter(ContactListRecorder.this, black);
        listVi.setAdapter(ada);
        super.onResume();
        mAdView.resume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_2, menu);
        return true;
    }

    /**
     * Chooser for how to add a contact. Each picker option passes the current mode as "EXTRA",
     * mapping "announce" to "announce" and anything else to "record", so the picker saves into the
     * same store this screen lists.
     */
    void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addrecording_dialog);
        LinearLayout opencontactlist = (LinearLayout) dialog.findViewById(R.id.opencontactlist);
        LinearLayout opencallist = (LinearLayout) dialog.findViewById(R.id.opencalllist);
        LinearLayout sms = (LinearLayout) dialog.findViewById(R.id.sms);
        LinearLayout manual = (LinearLayout) dialog.findViewById(R.id.manual);


        opencontactlist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the contact picker waits on Util.isAdded; while it is false, only a
                // toast appears and the chooser stays open.
                if (Util.isAdded) {
                    Intent i = new Intent(ContactListRecorder.this, ContactListActivity.class);
                    if (value.equals("announce")) {
                        i.putExtra("EXTRA", "announce");
                    } else {
                        i.putExtra("EXTRA", "record");
                    }
                    startActivity(i);
                    dialog.dismiss();
                } else {
                    Toast.makeText(ContactListRecorder.this, "Contact are loading", 500).show();
                }
            }
        });

        opencallist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(ContactListRecorder.this, CallLogActivity.class);
                if (value.equals("announce")) {
                    i.putExtra("EXTRA", "announce");
                } else {
                    i.putExtra("EXTRA", "record");
                }
                startActivity(i);
                dialog.dismiss();
            }
        });


        sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(ContactListRecorder.this, SmsLogActivity.class);
                if (value.equals("announce")) {
                    i.putExtra("EXTRA", "announce");
                } else {
                    i.putExtra("EXTRA", "record");
                }

                startActivity(i);
                dialog.dismiss();
            }
        });


        // Opens the manual dialog before dismissing the chooser; the two dialogs are independent,
        // so this order does not affect the new one.
        manual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialogManual();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Manual entry dialog that saves straight to DBManager and refreshes the list in place,
     * without waiting for a resume.
     */
    void showDialogManual() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addmannual_dialog);
        LinearLayout no = (LinearLayout) dialog.findViewById(R.id.no);
        LinearLayout yes = (LinearLayout) dialog.findViewById(R.id.yes);
        final EditText nameEdit = (EditText) dialog.findViewById(R.id.nameEdit);
        final EditText numberEdit = (EditText) dialog.findViewById(R.id.numbetEdit);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = nameEdit.getEditableText().toString();
                String number = numberEdit.getEditableText().toString();
                // All whitespace is stripped before the test, so a number of only spaces is
                // rejected with a toast and the dialog stays open.
                if (number.replaceAll("\\s+", "").equals("")) {
                    Toast.makeText(ContactListRecorder.this, "Please enter numbers", 500).show();
                } else {
                    BlackListModel blackmo = new BlackListModel();
                    // A blank name falls back to the number. For example, name "" with number
                    // "12345" is saved with name "12345" and number "12345".
                    if (name.replaceAll("\\s+", "").equals("")) {
                        blackmo.name = number;
                    } else {
                        blackmo.name = name;
                    }
                    blackmo.phonenumber = number;

                    // Saves first and then re-reads the whole list, so the new row and its id come
                    // from storage rather than from blackmo.
                    if (value.equals("announce")) {
                        DBManager.getInstance(getApplicationContext()).addAnnounce(blackmo);
                        black = DBManager.getInstance(getApplicationContext()).getAnnounce();
                    } else {
                        DBManager.getInstance(getApplicationContext()).addFile(blackmo);
                        black = DBManager.getInstance(getApplicationContext()).getfiles();
                    }
                    ada = new BlackListAdapter(ContactListRecorder.this, black);
                    listVi.setAdapter(ada);
                    // After an add, the list is shown and the placeholder hidden in either case.
                    if (black.size() > 0) {
                        listVi.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                    } else {
                        listVi.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                    }

                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }


    /**
     * Shows the name of row pos and offers delete, which passes the same pos on to yesNODialog.
     */
    public void showDialogEDITDELETE(final int pos) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_edit_dlg);
        LinearLayout edit = (LinearLayout) dialog.findViewById(R.id.edit);
        LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.delete);
        TextView name = (TextView) dialog.findViewById(R.id.name);
        name.setText(black.get(pos).name);
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                yesNODialog(pos);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Deletes by the id of the row at pos. Announce rows use deleteAnnounce and record rows use
     * deleteFile.
     */
    public void yesNODialog(final int pos) {
        final Dialog dialog = new Dialog(ContactListRecorder.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_option);
        LinearLayout yes = (LinearLayout) dialog.findViewById(R.id.yes);
        LinearLayout no = (LinearLayout) dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The id is read from the old black before the reload replaces it, so pos must
                // still refer to the row the user picked.
                if (value.equals("announce")) {
                    DBManager.getInstance(getApplicationContext()).deleteAnnounce(black.get(pos).id);
                    black = DBManager.getInstance(getApplicationContext()).getAnnounce();
                } else {
                    DBManager.getInstance(getApplicationContext()).deleteFile(black.get(pos).id);
                    black = DBManager.getInstance(getApplicationContext()).getfiles();
                }
                ada = new BlackListAdapter(ContactListRecorder.this, black);
                listVi.setAdapter(ada);
                // Only the empty case switches views here; otherwise the list is already visible,
                // because the deleted row came from it.
                if (black.size() == 0) {
                    listVi.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        mAdView.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * The R.id.main item opens the add chooser, and the home arrow enabled in onCreate closes the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {
            case R.id.main:
                showDialog();
                result = true;
                break;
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


}
