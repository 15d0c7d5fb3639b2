/*
 * Tests TrackerHistory on preferences filled either by real lookups in TrackerActivity or by
 * CustomPreference directly, then checks the list rows, the empty message and the arrow that opens
 * TrackerHistoryDetails.
 */
package videocall.chat.guide.locationonmap.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videocall.chat.guide.locationonmap.R;

@RunWith(RobolectricTestRunner.class)
public class TrackerHistoryTest {

    private static TrackerHistory openHistory(String... searches) {
        // The lookups save to the same preferences that the history screen built afterwards reads,
        // so the order of searches is the order of rows.
        TrackerActivity tracker = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        for (String search : searches) {
            TrackerActivityTest.lookUp(tracker, search);
        }
        return Robolectric.buildActivity(TrackerHistory.class).setup().get();
    }

    private static View row(TrackerHistory history, int position) {
        // getChildAt indexes attached child views, which match adapter positions only while no row
        // is scrolled off.
        return ((RecyclerView) history.findViewById(R.id.rvHistory)).getChildAt(position);
    }

    @Test
    public void emptyHistoryShowsMessage() {
        TrackerHistory history = openHistory();
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtMessage).getVisibility());
        // With no lookups the adapter holds 0 items and the message stays visible.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rvHistory)).getAdapter().getItemCount());
    }

    @Test
    public void savedSearchesShowOneRowEach() {
        TrackerHistory history = openHistory("9810", "98765 43210");
        assertEquals(View.GONE, history.findViewById(R.id.txtMessage).getVisibility());
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rvHistory)).getChildCount());
        assertEquals("9810", ((TextView) row(history, 0).findViewById(R.id.txtNumber)).getText().toString());
        // Rows show the saved text with its spaces, in the order the searches were made.
        assertEquals("98765 43210", ((TextView) row(history, 1).findViewById(R.id.txtNumber)).getText().toString());
    }

    @Test
    public void arrowOpensDetailsAndBackReturnsToHistory() {
        TrackerHistory history = openHistory("98765 43210");
        row(history, 0).findViewById(R.id.arrow).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(TrackerHistoryDetails.class.getName(), open.getComponent().getClassName());

        // Builds the details screen from the exact intent the arrow started, so its extras are
        // what the row passed.
        TrackerHistoryDetails details = Robolectric.buildActivity(TrackerHistoryDetails.class, open).setup().get();
        assertEquals("98765 43210", ((TextView) details.findViewById(R.id.txtNumber)).getText().toString());
        // The spaced number still resolves to Punjab and Airtel, so details strip spaces before
        // looking it up.
        assertEquals("Punjab", ((TextView) details.findViewById(R.id.txtState)).getText().toString());
        assertEquals("Airtel", ((TextView) details.findViewById(R.id.txtProvider)).getText().toString());

        details.findViewById(R.id.ivBack).performClick();
        // The details screen's back button starts TrackerHistory again.
        assertEquals(TrackerHistory.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrowOfOtherLengthOpensNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // Written directly because lookUp would refuse it: "98765 4321" has 10 characters but only
        // 9 digits, and the arrow starts nothing for it.
        new CustomPreference(context).saveArrayList("98765 4321", context);
        TrackerHistory history = Robolectric.buildActivity(TrackerHistory.class).setup().get();
        row(history, 0).findViewById(R.id.arrow).performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
