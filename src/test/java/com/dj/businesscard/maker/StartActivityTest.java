/*
 * Tests StartActivity through launch and next. The next helper asserts that the activity is
 * finishing and returns the class name of the activity it started. One test shows that the start
 * button leads to CatagorySelection and that back leads to the exit list. The other starts the
 * activity twice and expects a single daily repeating alarm, whose broadcast goes to
 * AlarmReceiver.
 */
package com.dj.businesscard.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
    }

    /**
     * Every path tested here must both finish this screen and start the next one, so the helper
     * checks both.
     */
    private static String next(StartActivity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startButtonOpensCategoriesAndBackOpensExitScreen() {
        StartActivity activity = launch();
        activity.findViewById(R.id.start_btn).performClick();
        assertEquals(CatagorySelection.class.getName(), next(activity));

        // A fresh activity is needed because the first one has already finished after the start
        // click.
        activity = launch();
        activity.onBackPressed();
        // Named by string because the exit list class lives in another package and is not imported
        // here.
        assertEquals("com.dj.businesscard.maker.exit.ExitListActivity", next(activity));
    }

    @Test
    public void setsOneDailyReminderHoweverOftenStarted() {
        launch();
        // The second launch must replace the first reminder and not add one, so the alarm count
        // stays at one.
        launch();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        // The alarm's operation must be a broadcast PendingIntent whose saved intent names
        // AlarmReceiver.
        ShadowPendingIntent reminder = shadowOf(alarms.get(0).operation);
        assertTrue(reminder.isBroadcastIntent());
        assertEquals(AlarmReceiver.class.getName(), reminder.getSavedIntent().getComponent().getClassName());
    }
}
