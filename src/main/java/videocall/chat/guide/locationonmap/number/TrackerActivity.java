/*
 * Lets the user type or pick a phone number and shows the stored state and provider for its first
 * four digits. onCreate wires the buttons and opens the number database. Tapping llLocate trims
 * the input, requires 4 or 10 characters and looks the prefix up through ReplaceNumber. On a match
 * it fills the details panel, keeps the number in callnumber for the dial and SMS buttons, and
 * appends it to the history in CustomPreference. Picking a contact fills the input field from that
 * contact's first phone number. The click handlers share callnumber and the database handle, both
 * set up in onCreate.
 */
package videocall.chat.guide.locationonmap.number;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import videocall.chat.guide.locationonmap.HomeActivity;
import videocall.chat.guide.locationonmap.R;

public class TrackerActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etxMobileNumber;
    private TextView txtNumber, txtNumber1;
    private TextView txtState;
    private TextView txtProvider;
    private LinearLayout details;
    private ReplaceNumber replaceNumber;
    /**
     * Cursor from the last lookup; onClick closes it once columns 3 and 4 have been read.
     */
    private Cursor cursor;
    private ImageView llLocate;
    private CustomPreference customPreference;
    ImageView call, callshare;
    /**
     * Number from the last matching lookup, used by the dial and SMS buttons; it stays null until
     * a lookup matches.
     */
    String callnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker);

        // Contact access is requested before the picker can be used. The result is not acted on
        // here, because onRequestPermissionsResult only passes it to the superclass.
        callPermission();

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etxMobileNumber = findViewById(R.id.etxMobileNumber);
        call= findViewById(R.id.call);
        callshare= findViewById(R.id.callshare);
        txtNumber = findViewById(R.id.txtNumber);
        llLocate = findViewById(R.id.llLocate);
        txtNumber1 = findViewById(R.id.txtNumber1);
        txtState = findViewById(R.id.txtState);
        txtProvider = findViewById(R.id.txtProvider);
        details = findViewById(R.id.details);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = callnumber;
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                startActivity(intent);
            }
        });

        callshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setType("text/plain");
                // The sms: URI carries the recipient, and the chooser lets the user pick which
                // messaging app sends it.
                sendIntent.setData(Uri.parse("sms:" + callnumber));
                TrackerActivity.this.startActivity(Intent.createChooser(sendIntent, "Complete action using"));
            }
        });

        ImageView contact = findViewById(R.id.contact);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onActivityResult takes the picked contact under request code 1.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });

        llLocate.setOnClickListener(this);
        etxMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, including the setText from the contact picker, so
                // txtNumber is emptied then too.
                txtNumber.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The order matters. The asset must be copied before it is opened, and getDetails needs the
        // database that openDatabase sets.
        replaceNumber = new ReplaceNumber(this);
        replaceNumber.createDatabase();
        replaceNumber.openDatabase();

        customPreference = new CustomPreference(this);
    }

    /**
     * Returns a new builder holding s; a null s is appended as the text "null", as
     * StringBuilder.append does.
     */
    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder().append(s);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llLocate) {

            if (etxMobileNumber.getText().toString() != null) {
                String entered = etxMobileNumber.getText().toString().trim();
                String NewString1 = entered.replace("\\s+", "");
                // The input is trimmed and then every space is removed, so "98765 43210" becomes
                // the ten characters "9876543210".
                String NewString = NewString1.replaceAll(" ", "");
                // Only 4-character prefixes and full 10-character numbers are looked up; every
                // other length goes to the dialog branch below.
                if (NewString.length() == 4 || NewString.length() == 10) {

                    // Only the first four digits are looked up
                    if (NewString.length() == 10) {
                        String newNumber = NewString.substring(0, 4);
                        Log.e("mobile", newNumber);
                        NewString = newNumber;
                    }


                    // The lookup key is always the four-character prefix. getDetails has already
                    // moved the cursor onto its first row, so columns can be read without another
                    // move.
                    cursor = replaceNumber.getDetails(NewString, "91");
                    // A count of zero means the prefix is not in the table. The user then gets the
                    // invalid-number dialog, and the details panel is left as it was.
                    if (cursor.getCount() > 0) {
                        // The whole input without spaces is shown, not the prefix that was looked
                        // up.
                        txtNumber1.setText(etxMobileNumber.getText().toString().trim().replace("\\s+", "").replaceAll(" ", ""));

                        callnumber = etxMobileNumber.getText().toString().trim().replace("\\s+", "").replaceAll(" ", "");
                        Log.e("@@2", "onClick: " + callnumber);

                        // Column 4 goes to txtState and column 3 to txtProvider, the same columns
                        // TrackerHistoryDetails reads.
                        txtState.setText(cursor.getString(4).toString());
                        txtProvider.setText(cursor.getString(3).toString());

                        customPreference.getList(this).add(etxMobileNumber.getText().toString().trim());
                        String listString = etxMobileNumber.getText().toString().trim();
                        // The trimmed text, with its inner spaces kept, is appended to the saved
                        // history, which TrackerHistory later splits on commas into rows.
                        customPreference.saveArrayList(listString, this);

                        details.setVisibility(View.VISIBLE);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Location");
                        builder.setMessage("Please enter a Valid mobile number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // The cursor is closed on both the match and the no-match paths, after any
                    // reads.
                    cursor.close();
                } else {
                    // Any earlier result is hidden before the dialog appears.
                    details.setVisibility(View.GONE);
                    AlertDialog.Builder builder = null;
                    // Every length other than 4 and 10 lands in exactly one of these three
                    // branches, so builder is always set by the time create is called. For
                    // example, 7 characters takes the first branch, 3 the second and 11 the third.
                    if (NewString.length() > 4 && NewString.length() < 10) {
                        builder = new AlertDialog.Builder(this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Please enter a valid mobile Number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (NewString.length() < 4) {
                        builder = new AlertDialog.Builder(this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Please enter a valid mobile Number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else if (NewString.length() > 10) {
                        builder = new AlertDialog.Builder(this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Please enter a valid mobile Number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
        }
    }


    /**
     * Requests READ_CONTACTS under request code 123 when it has not been granted; if it already
     * has been, nothing happens.
     */
    public void callPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED) {
                androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertBuilder.setMessage("Read Contact permissions are required to do the task.");
                alertBuilder.setTitle("Please grant those permissions");
                alertBuilder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(TrackerActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                                        123);
                            }
                        });
                alertBuilder.setNeutralButton("Cancel", null);
                androidx.appcompat.app.AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions(TrackerActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                        123);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The last phone number read from a picked contact, before it is cleaned up for the input
     * field.
     */
    private String contactNumber;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK means a contact was picked.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The URI returned by the picker is queried for the contact's row, which supplies
                // its _ID and HAS_PHONE_NUMBER.
                Cursor cursor = this.managedQuery(data.getData(), null,
                        null, null, null);
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // HAS_PHONE_NUMBER is compared as the string "1"; a contact without a number
                    // leaves the input field unchanged.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Phone rows are filtered by the contact's ID and only the first row is
                        // used, so a contact with several numbers fills in just one. The data1
                        // column of a phone row holds the number.
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        phones.moveToFirst();
                         contactNumber = phones.getString(phones.getColumnIndex("data1"));
                        if (contactNumber.contains("+91")) {
                            String picked = contactNumber.trim();
                            // +91 is replaced by a space, then the text is trimmed and stripped of
                            // spaces, so "+91 98765 43210" becomes "9876543210", a length the
                            // lookup accepts.
                            String newnumber1 = picked.replace("+91", " ").trim();
                            String NewString1 = newnumber1.replace("\\s+", "");
                            String NewString = NewString1.replaceAll(" ", "");
                            Log.e("kk", NewString);

                            etxMobileNumber.setText(NewString);
                        } else {
                            String picked = contactNumber.trim();
                            String NewString1 = picked.replace("\\s+", "");
                            // Numbers without +91 only lose their spaces, so "98765 43210" becomes
                            // "9876543210".
                            String NewString = NewString1.replaceAll(" ", "");

                            etxMobileNumber.setText(NewString);
                        }
                    }

                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(TrackerActivity.this, HomeActivity.class);
        startActivity(intent);
    }
}
