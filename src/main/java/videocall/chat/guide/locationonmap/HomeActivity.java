/*
 * Shows the home layout and wires its two buttons: btnLocate starts TrackerActivity for a number
 * lookup and btnHistory starts TrackerHistory for earlier searches.
 */
package videocall.chat.guide.locationonmap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import videocall.chat.guide.locationonmap.number.TrackerActivity;
import videocall.chat.guide.locationonmap.number.TrackerHistory;

/**
 * Launcher screen: opens the number lookup and the search history.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btnLocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither handler calls finish(), so the home screen stays open underneath
                // whichever screen the click starts.
                startActivity(new Intent(HomeActivity.this, TrackerActivity.class));
            }
        });

        findViewById(R.id.btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, TrackerHistory.class));
            }
        });
    }
}
