/*
 * Checks the start screen's service toggle and its three menu entries under Robolectric. The
 * toggle's checked state at launch follows whether the swipe-up service is reported as running.
 * Clicking it then starts or stops both overlay services, always swipe-up first. Service starts,
 * service stops and activity starts are read back from the shadow application's queues in that
 * order.
 */
package sk.teldania.Core.iSlider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static Main launch() {
        // setup() takes the activity through create, start and resume, so listeners and the
        // toggle's state are in place.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    private static String nextStartedService(ShadowApplication app) {
        // The queue is first in, first out; if nothing was started the returned intent is null and
        // this line throws.
        return app.getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void launchShowsUncheckedToggleAndEntries() {
        Main main = launch();
        ToggleButton toggle = main.findViewById(R.id.serviceToggleButton);
        // No service is registered as running here, so the toggle starts unchecked.
        assertFalse(toggle.isChecked());
        for (int id : new int[] {R.id.Main_Calculator, R.id.Main_Rate, R.id.Main_Exit}) {
            assertNotNull(main.findViewById(id));
        }
    }

    @Test
    public void toggleStartsBothServicesWhenStopped() {
        Main main = launch();
        ToggleButton toggle = main.findViewById(R.id.serviceToggleButton);
        toggle.performClick();
        assertTrue(toggle.isChecked());
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // Swipe-up is started before swipe-down; the order of these two asserts depends on it.
        assertEquals(Service_SwipeUp.class.getName(), nextStartedService(app));
        assertEquals(Service_SwipeDown.class.getName(), nextStartedService(app));
    }

    @Test
    public void toggleStartsCheckedAndStopsBothServicesWhileSwipeUpRuns() {
        Application application = RuntimeEnvironment.getApplication();
        // The running service has to be registered with the shadow activity manager before launch,
        // because the toggle's state is already checked straight after setup.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(application, Service_SwipeUp.class);
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        Main main = launch();
        ToggleButton toggle = main.findViewById(R.id.serviceToggleButton);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(toggle.isChecked());
        ShadowApplication app = shadowOf(application);
        assertEquals(Service_SwipeUp.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(Service_SwipeDown.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Stopping must not queue any start, so the start queue stays empty.
        assertNull(app.getNextStartedService());
    }

    @Test
    public void entriesOpenCalculatorStoreAndHome() {
        Main main = launch();
        // Each click queues an activity intent, and each getNextStartedActivity call takes the
        // oldest one.
        main.findViewById(R.id.Main_Calculator).performClick();
        assertEquals(Calculator.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.Main_Rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a view intent for this app's store page, keyed by the package name.
        assertEquals("https://play.google.com/store/apps/details?id=sk.teldania.Core.iSlider",
                rate.getDataString());

        main.findViewById(R.id.Main_Exit).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        // Exit sends the user to the home screen rather than only closing this activity.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
