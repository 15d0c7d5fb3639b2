/*
 * Copies a prebuilt SQLite file from the assets into the app's databases folder once, then opens
 * it read-write. Callers construct the helper (which fixes the shared static DB_PATH), call
 * createDatabase, then openDatabase, and finally close, which shuts both the kept connection and
 * the helper's own. A failed copy removes the partial file and surfaces as an Error, so a later
 * createDatabase starts the copy over.
 */
package videocall.chat.guide.locationonmap.number;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a prebuilt SQLite file that ships in assets under DB_NAME. onCreate and onUpgrade are
 * empty, so the tables come only from that file.
 */
public class CustomDatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = "DataBaseHelper";
    /**
     * One name for two things: the asset to read and the file written under the databases folder.
     */
    private static String DB_NAME = "truecall";
    private static String DB_PATH = "";
    private SQLiteDatabase myDataBase;

    private Context myContext;


    public CustomDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);// 1 is the database version
        myContext = context;
        // DB_PATH is static and every constructor sets it. databaseExists, writeDatabase and
        // openDatabase all build their path from it, so a helper must be constructed before any of
        // them run.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

    }

    /**
     * Copies the bundled database from the assets into the databases folder
     * if it is not there yet.
     */
    public void createDatabase() {
        if (!databaseExists()) {
            // Opening and closing makes the helper create the database file and its folder. The
            // asset copy then overwrites that file.
            this.getReadableDatabase();
            this.close();
            try {
                writeDatabase();
                Log.e(TAG, "createDatabase database created");
            } catch (Exception e) {
                // Error is not a subclass of Exception, so callers that catch Exception do not
                // catch this; the tests expect exactly an Error.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private boolean databaseExists() {
        // Only existence is checked, so any file already at this path, whatever its content, skips
        // the copy.
        return new File(DB_PATH + DB_NAME).exists();
    }


    private void writeDatabase() throws IOException {
        InputStream is;
        String outFileName = DB_PATH + DB_NAME;
        try {
            is = myContext.getAssets().open(DB_NAME);

            // FileOutputStream truncates the file that getReadableDatabase just created, so only
            // the asset's bytes remain.
            FileOutputStream fos = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, so this copies in chunks of up to 1024 bytes until
            // the asset is exhausted.
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }

            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            // Drops the partial file so that the next start copies the asset again.
            new File(outFileName).delete();
            throw e;
        }


    }




    /**
     * Keeps the read-write connection in myDataBase, and close() shuts it together with the
     * helper's own connection.
     */
    public boolean openDatabase() {
        String myPath = DB_PATH + DB_NAME;
        // Needs the file from createDatabase; SQLiteDatabase.openDatabase throws SQLiteException
        // when the file cannot be opened.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        if(myDataBase!=null){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        // Closes any connection the helper opened itself, such as the one from getReadableDatabase
        // in createDatabase.
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
