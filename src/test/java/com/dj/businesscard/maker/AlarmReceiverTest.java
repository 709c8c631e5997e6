/*
 * Robolectric tests that call AlarmReceiver.onReceive directly with an empty intent. They check
 * that it posts notification id 1 with the app name, the message at the stored "counter"
 * preference, and a tap intent for StartActivity, then advances the counter, wrapping after the
 * fourth message. They also check that on day-of-month 1 and 7 it posts nothing and leaves the
 * counter alone. Before each test the default time zone is moved to a whole-hour zone where today
 * is a posting day before 23:00, and it is restored afterwards.
 */
package com.dj.businesscard.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Captured when the test instance is built, before pickPostingDay changes the zone, so
     * restoreZone can put the real default back.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private final String[] messages = new AlarmReceiver().messages;

    /** UTC-12 to UTC+14 (Etc/GMT+12 to Etc/GMT-14) always span two or three dates. */
    private static TimeZone zone(int offset) {
        // Etc/GMT names invert the sign, so an offset of 3 becomes Etc/GMT-3, which is UTC+3. An
        // unknown id would come back as GMT with offset 0, and the assertion catches that for
        // every non-zero offset.
        TimeZone zone = TimeZone.getTimeZone(String.format("Etc/GMT%+d", -offset));
        assertEquals(offset * 3600000, zone.getRawOffset());
        return zone;
    }

    private static int today() {
        // Calendar.DATE is the day of the month in the default zone, so posting days exclude the
        // 1st and 7th of each month, not weekdays.
        return GregorianCalendar.getInstance().get(Calendar.DATE);
    }

    private static boolean postingDay(int day) {
        return day != 1 && day != 7;
    }

    @Before
    public void pickPostingDay() {
        // Tries all 27 zones in order and keeps the first one that fits. The hour below 23 leaves
        // at least an hour before midnight, so the date cannot change during the test.
        for (int offset = -12; offset <= 14; offset++) {
            TimeZone.setDefault(zone(offset));
            Calendar now = GregorianCalendar.getInstance();
            if (postingDay(now.get(Calendar.DATE)) && now.get(Calendar.HOUR_OF_DAY) < 23) {
                return;
            }
        }
        throw new AssertionError("no zone with a posting day");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private void receive() {
        new AlarmReceiver().onReceive(app, new Intent());
    }

    @Test
    public void postsTheCountersMessageOpeningStartActivity() {
        // commit writes synchronously, so the receiver reads 2 and shows message 2.
        prefs.edit().putInt("counter", 2).commit();
        receive();
        Notification notification = notifications.getNotification(1);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(messages[2], shadowOf(notification).getContentText().toString());
        assertEquals(StartActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(3, prefs.getInt("counter", -1));
    }

    @Test
    public void rotatesThroughTheFourMessagesAndWrapsRound() {
        assertEquals(4, messages.length);
        // Five receives from an unset counter show messages 0, 1, 2, 3 and 0, which leaves the
        // counter at 1.
        for (int i = 0; i <= 4; i++) {
            receive();
            assertEquals(messages[i % 4], shadowOf(notifications.getNotification(1)).getContentText().toString());
        }
        assertEquals(1, prefs.getInt("counter", -1));
    }

    @Test
    public void postsOnEveryDayButTheFirstAndSeventh() {
        for (int offset = -12; offset <= 14; offset++) {
            TimeZone.setDefault(zone(offset));
            // Clearing earlier notifications makes size() count only this receive.
            manager.cancelAll();
            int counter = prefs.getInt("counter", 0);
            int before = today();
            receive();
            int after = today();
            boolean posted = notifications.size() == 1;
            // A date turning over during onReceive allows either.
            assertTrue("UTC" + offset + " day " + before, posted == postingDay(before) || posted == postingDay(after));
            // A skipped day must not use up a message.
            if (!posted) {
                assertEquals(counter, prefs.getInt("counter", 0));
            }
        }
    }
}
