/*
 * Shows the stored details for one history entry chosen in HistoryAdapter. It reads the
 * four-character prefix as "number" and the saved entry as "original" from the intent extras, then
 * looks the prefix up through ReplaceNumber in onCreate. It fills the three text views and closes
 * both the cursor and the database.
 */
package videocall.chat.guide.locationonmap.number;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import videocall.chat.guide.locationonmap.R;

public class TrackerHistoryDetails extends AppCompatActivity {

    private String number;
    private TextView txtNumber;
    private TextView txtState;
    private TextView txtProvider;
    private ReplaceNumber replaceNumber;
    private Cursor cursor;
    private String original;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_history_details);

        number = getIntent().getStringExtra("number");
        original = getIntent().getStringExtra("original");

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtNumber = findViewById(R.id.txtNumber);
        txtState = findViewById(R.id.txtState);
        txtProvider = findViewById(R.id.txtProvider);

        replaceNumber = new ReplaceNumber(this);
        replaceNumber.createDatabase();
        replaceNumber.openDatabase();

        // The cursor is already on its first row, and columns are read straight away without
        // checking getCount, so the prefix must match a row in the table.
        cursor = replaceNumber.getDetails(number, "91");

        // The saved entry is shown as it was typed, spaces included, not the prefix that was
        // looked up.
        txtNumber.setText(original);
        txtState.setText(cursor.getString(4).toString());
        txtProvider.setText(cursor.getString(3).toString());
        cursor.close();
        replaceNumber.close();

    }

    @Override
    public void onBackPressed() {
        // Back opens TrackerHistory rather than the previous screen in the stack.
        Intent intent = new Intent(TrackerHistoryDetails.this, TrackerHistory.class);
        startActivity(intent);
    }
}
