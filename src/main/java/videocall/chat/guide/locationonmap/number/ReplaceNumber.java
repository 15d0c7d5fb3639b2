package videocall.chat.guide.locationonmap.number;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Looks up number prefixes in the truecall table. Call getReadDatabaseNumber and then
 * openDatabaseNumber before getNumber, because only the latter sets database.
 */
public class ReplaceNumber {

    private SQLiteDatabase database;
    private CustomDatabaseHalper dbHelper;

    public ReplaceNumber(Context context) {
        dbHelper = new CustomDatabaseHalper(context);
    }

    public Cursor getNumber(String number, String index){
        Cursor data = null;
        try {
            new StringBuilder().append("get_details: ").append(number);
            String query = "select * from truecall where "+"number"+"=?";
            data = database.rawQuery(query, new String[]{number});
            if (data != null) {
                // Moves to the first row so callers can read columns directly. Callers must check
                // getCount before reading.
                data.moveToNext();
            }
        } catch (SQLException e) {
            String str = "getTestData >>";
            new StringBuilder().append(str).append(e.toString());
            SQLException mSQLException = e;
            throw mSQLException;
        }
        return data;
    }

    public ReplaceNumber getReadDatabaseNumber() {
        try {
            dbHelper.getReadDatabase();
        } catch (Exception e) {
            Log.e("error", e.toString()+"  "+"UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public ReplaceNumber openDatabaseNumber()  {
        try {
            dbHelper.openDatabase();
            dbHelper.close();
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
