/*
 * Drives TrackerActivity through its widgets: a number typed into etxMobileNumber and a click on
 * llLocate, then checks the details panel, dialogs, saved history, the dial, share and contact
 * intents, and the bundled database's copy-and-retry. The expected states and providers come from
 * the database the app ships.
 */
package videocall.chat.guide.locationonmap.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import contacts.ContactsStub;
import videocall.chat.guide.locationonmap.HomeActivity;
import videocall.chat.guide.locationonmap.R;

@RunWith(RobolectricTestRunner.class)
public class TrackerActivityTest {

    private TrackerActivity activity;

    @Before
    public void setUp() {
        // A fresh activity per test; the preferences and the static Glob.tempstring are not reset
        // here.
        activity = Robolectric.buildActivity(TrackerActivity.class).setup().get();
    }

    /**
     * Package-private and static so TrackerHistoryTest can fill the history through real lookups.
     */
    static void lookUp(Activity activity, String number) {
        ((EditText) activity.findViewById(R.id.etxMobileNumber)).setText(number);
        activity.findViewById(R.id.llLocate).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String dialogTitle() {
        // Reads the most recently shown dialog, which after lookUp is the one that lookup raised.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void tenDigitNumberAndPrefixShowStateAndProvider() {
        // Spaces are dropped before the lookup: "98765 43210" shows as 9876543210, and its prefix
        // 9876 gives Punjab and Airtel.
        lookUp(activity, "98765 43210");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details).getVisibility());
        assertEquals("9876543210", text(R.id.txtNumber1));
        assertEquals("Punjab", text(R.id.txtState));
        assertEquals("Airtel", text(R.id.txtProvider));

        // A bare four-digit prefix is also accepted and shown unchanged.
        lookUp(activity, "9811");
        assertEquals("9811", text(R.id.txtNumber1));
        assertEquals("Delhi", text(R.id.txtState));
        assertEquals("Vodafone", text(R.id.txtProvider));
    }

    @Test
    public void wrongLengthShowsConfirmAndHidesDetails() {
        // Lengths 3, 5 and 11 are all rejected; only 4 and 10 digits pass in these tests.
        for (String wrong : new String[]{"987", "98765", "98765432101"}) {
            // A valid lookup first makes the details visible, so GONE afterwards proves the wrong
            // input hid them.
            lookUp(activity, "9810");
            lookUp(activity, wrong);
            assertEquals("Confirm", dialogTitle());
            assertEquals(View.GONE, activity.findViewById(R.id.details).getVisibility());
        }
    }

    @Test
    public void unknownPrefixShowsLocationAndIsNotSaved() {
        lookUp(activity, "1234");
        assertEquals("Location", dialogTitle());
        // A prefix with no database row must leave SEARCH_KEY absent, not just empty.
        assertFalse(activity.getSharedPreferences("SEARCH", 0).contains("SEARCH_KEY"));
    }

    @Test
    public void typingClearsShownNumber() {
        ((TextView) activity.findViewById(R.id.txtNumber)).setText("9810");
        ((EditText) activity.findViewById(R.id.etxMobileNumber)).setText("98");
        // Editing the input clears the number shown from the previous lookup.
        assertEquals("", text(R.id.txtNumber));
    }

    @Test
    public void foundNumbersAreSavedCommaJoined() {
        lookUp(activity, "9810");
        lookUp(activity, " 98765 43210 ");
        // Each found search is stored trimmed but with inner spaces kept: " 98765 43210 " becomes
        // "98765 43210", joined after "9810" with a comma.
        assertEquals("9810,98765 43210", activity.getSharedPreferences("SEARCH", 0).getString("SEARCH_KEY", null));

        // A restarted app starts with an empty Glob.tempstring and still appends to the stored history.
        Glob.tempstring = "";
        // With the in-memory string empty, "9820" must still be appended to the stored list rather
        // than replace it.
        lookUp(activity, "9820");
        assertEquals("9810,98765 43210,9820", activity.getSharedPreferences("SEARCH", 0).getString("SEARCH_KEY", null));
    }

    @Test
    public void failedCopyLeavesNoDatabaseAndIsRetried() {
        // The system asset manager lacks "truecall", so opening the asset fails inside
        // createDatabase.
        Context withoutAsset = new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        // Removes any earlier copy so createDatabase takes the copy path.
        activity.deleteDatabase("truecall");
        assertThrows(Error.class, () -> new ReplaceNumber(withoutAsset).createDatabase());
        assertFalse(activity.getDatabasePath("truecall").exists());
        // The retry with the real assets must copy again and find exactly one row for 9810 with
        // 91.
        assertEquals(1, new ReplaceNumber(activity).createDatabase().openDatabase().getDetails("9810", "91").getCount());
    }

    @Test
    public void callDialsFoundNumber() {
        lookUp(activity, "98765 43210");
        activity.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer; the URI holds the digits without spaces.
        assertEquals(Uri.parse("tel:9876543210"), dial.getData());
    }

    @Test
    public void callshareTextsFoundNumber() {
        lookUp(activity, "98765 43210");
        activity.findViewById(R.id.callshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The SMS intent is wrapped in a chooser; the inner SENDTO carries the sms: URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals(Uri.parse("sms:9876543210"), send.getData());
    }

    @Test
    public void pickedContactFillsNumber() {
        // READ_CONTACTS is requested when the activity starts, before any click.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.findViewById(R.id.contact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // Request code 1 is what routes the picked contact back to the number field.
        assertEquals(1, pick.requestCode);

        // Registers the in-memory provider under the contacts authority so the activity's contact
        // queries resolve.
        ContactsStub contacts = Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        EditText number = activity.findViewById(R.id.etxMobileNumber);
        // "+91 98765 43210" becomes 9876543210: the leading 91 country code and the spaces are
        // removed.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contacts.addContact("Ravi", "+91 98765 43210")));
        assertEquals("9876543210", number.getText().toString());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contacts.addContact("Asha", "98100 12345")));
        // Without a country code only the spaces go: "98100 12345" becomes 9810012345.
        assertEquals("9810012345", number.getText().toString());
    }

    @Test
    public void backOpensHome() {
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
