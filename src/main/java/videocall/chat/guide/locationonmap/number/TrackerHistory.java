/*
 * Lists the saved search history, read once in onCreate, and shows txtMessage instead when the
 * history is empty. The list from CustomPreference.getArrayList goes to HistoryAdapter, whose
 * arrow taps open TrackerHistoryDetails for an entry.
 */
package videocall.chat.guide.locationonmap.number;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videocall.chat.guide.locationonmap.HomeActivity;
import videocall.chat.guide.locationonmap.R;

public class TrackerHistory extends AppCompatActivity {

    private RecyclerView rvHistory;
    private TextView txtMessage;
    private ArrayList<String> history = new ArrayList<>();
    private CustomPreference preferences;
    private HistoryAdapter adapter;
    private int visibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_history);

        rvHistory = findViewById(R.id.rvHistory);
        txtMessage = findViewById(R.id.txtMessage);

        ImageView backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        preferences = new CustomPreference(this);
        // Entries come back in the order they were saved, oldest first, because saveArrayList
        // appends each new one to the end of the stored string.
        history = preferences.getArrayList(this);
        // With nothing saved, getArrayList returns an empty list and the message is shown; any
        // saved entry hides the message and leaves the list to speak for itself.
        if (history.size() == 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        txtMessage.setVisibility(visibility);

        // The adapter keeps this same list object, so the rows show exactly what was read from
        // preferences here.
        adapter = new HistoryAdapter(this, history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvHistory.setItemAnimator(new DefaultItemAnimator());
        rvHistory.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        // Back opens HomeActivity rather than the previous screen, and this activity is not
        // finished here.
        Intent intent = new Intent(TrackerHistory.this, HomeActivity.class);
        startActivity(intent);
    }
}
