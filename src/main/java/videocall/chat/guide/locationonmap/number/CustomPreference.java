/*
 * Stores the search history as one comma-joined string under SEARCH_KEY in the private SEARCH
 * preferences file. saveArrayList appends one entry to that string, and getArrayList splits it
 * back into a list on commas, so both depend on the comma separator. getList and setList read and
 * write the same key. Each method opens the preferences through the Context it is given rather
 * than through the pref field.
 */
package videocall.chat.guide.locationonmap.number;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomPreference {

    public SharedPreferences pref;


    public CustomPreference(Context context) {
        this.pref = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        pref.edit();

    }

    public ArrayList<String> getList(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        ArrayList<String> arrayList;
        if (settings.contains("SEARCH_KEY")) {
            String savedString = settings.getString("SEARCH_KEY", "");
            // The whole stored string becomes a single element: after saving "1234" and then
            // "5678", the stored value is "1234,5678" and this returns a one-item list holding
            // "1234,5678".
            String[] items = {savedString};
            arrayList = new ArrayList<String>(Arrays.asList(items));
        } else
            arrayList = new ArrayList<String>();
        return arrayList;
    }

    public void setList(Context context, ArrayList<String> arrayList) {
        SharedPreferences settings = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // String.valueOf on an ArrayList gives its bracketed form, so two items a and b are stored
        // as "[a, b]".
        editor.putString("SEARCH_KEY", String.valueOf(arrayList));
        editor.commit();
    }


    /**
     * Appends to the value already saved, so earlier searches survive a restart.
     */
    public void saveArrayList(String list, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //Prefix with a comma if a value is already stored in shared preferences.
        if (preferences.contains("SEARCH_KEY")) {
            list = "," + list;
        }
        // With "1234" already stored, saving "5678" turns list into ",5678" and stores
        // "1234,5678". On the first save nothing is stored yet, so the "" default leaves just
        // "5678". Glob.tempstring keeps a copy of the result.
        Glob.tempstring = preferences.getString("SEARCH_KEY", "") + list;
        editor.putString("SEARCH_KEY", Glob.tempstring);
        editor.apply();

    }

    public ArrayList<String> getArrayList(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        ArrayList<String> arrayList;
        String savedString = settings.getString("SEARCH_KEY", null);
        if (savedString != null) {
            // Splitting "1234,5678" gives the two items 1234 and 5678. An entry that itself
            // contains a comma comes back as two items.
            String[] items = savedString.split(",");
            arrayList = new ArrayList<>(Arrays.asList(items));
        } else {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }


}
