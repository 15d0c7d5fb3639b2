/*
 * Wraps CustomDatabaseHelper to read rows of the truecall table by their number column.
 * createDatabase and openDatabase return this so the two calls can be chained, and close releases
 * the helper.
 */
package videocall.chat.guide.locationonmap.number;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Looks up number prefixes in the truecall table. Call createDatabase and then
 * openDatabase before getDetails, because only openDatabase sets database.
 */
public class ReplaceNumber {

    private SQLiteDatabase database;
    private CustomDatabaseHelper dbHelper;

    public ReplaceNumber(Context context) {
        dbHelper = new CustomDatabaseHelper(context);
    }

    /**
     * Binds number as a query parameter and moves the cursor onto its first row, so callers can
     * read columns straight away. When no row matches, getCount is 0. The caller owns the returned
     * cursor and must close it.
     */
    public Cursor getDetails(String number, String countryCode){
        Cursor data = null;
        try {
            String query = "select * from truecall where "+"number"+"=?";
            data = database.rawQuery(query, new String[]{number});
            if (data != null) {
                data.moveToNext();
            }
        } catch (SQLException e) {
            throw e;
        }
        return data;
    }

    public ReplaceNumber createDatabase() {
        try {
            dbHelper.createDatabase();
        } catch (Exception e) {
            Log.e("error", e.toString()+"  "+"UnableToCreateDatabase");
            // Any exception from the copy is turned into an Error, which the calling onCreate does
            // not catch, so that screen stops there.
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public ReplaceNumber openDatabase()  {
        try {
            dbHelper.openDatabase();
            dbHelper.close();
            // The helper is closed after openDatabase, and database then comes from
            // getReadableDatabase, so queries run on the helper's readable connection.
            database = dbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e("error", "open >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        dbHelper.close();
    }
}
