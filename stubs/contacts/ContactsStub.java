/*
 * In-memory SQLite provider for tests: addContact fills a contacts and a phones table, and query
 * serves a contact URI by its id or the phones table by the caller's selection.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * does not have. Tests add contacts to it; it answers a query on a contact's URI and a query on
 * the phone numbers with the given selection, from an in-memory SQLite database.
 */
public class ContactsStub extends ContentProvider {

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("create table contacts(_id integer primary key, display_name text, has_phone_number text)");
        database.execSQL("create table phones(contact_id integer, data1 text)");
        return true;
    }

    /**
     * Adds a contact with one number and returns the contact's URI as a contact pick hands it back.
     */
    public Uri addContact(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("has_phone_number", "1");
        long id = database.insert("contacts", null, contact);
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("data1", number);
        database.insert("phones", null, phone);
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().get(0).equals("contacts")) {
            // The caller's selection and arguments are ignored here, unlike the Android contacts
            // provider, which applies them together with the id.
            return database.query("contacts", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
        }
        return database.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The Android contacts provider accepts inserts, updates and deletes; this one throws for
        // all three.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
