/*
 * Robolectric tests of navigation between the launcher and the other screens, checked through the
 * intents each click starts.
 */
package videocall.chat.guide.locationonmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videocall.chat.guide.locationonmap.number.TrackerActivity;
import videocall.chat.guide.locationonmap.number.TrackerHistory;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensNumberScreenAndHistory() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher intent from the merged manifest, so the first assert fails if another
        // activity becomes the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate's click listeners are attached before
        // performClick.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        home.findViewById(R.id.btnLocate).performClick();
        // getNextStartedActivity removes the intent it returns, so the second assert sees only the
        // History click's intent.
        assertEquals(TrackerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnHistory).performClick();
        assertEquals(TrackerHistory.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromHistoryOpensLauncher() {
        TrackerHistory history = Robolectric.buildActivity(TrackerHistory.class).setup().get();
        history.findViewById(R.id.imgBack).performClick();
        // The history screen's back image must start HomeActivity as a new intent, not merely
        // close the screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
