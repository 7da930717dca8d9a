/*
 * Robolectric tests of the daily reminder alarm and its notification, the ad placeholders, the
 * remove-ads purchase path and the list of other apps. Each test starts the app's launcher through
 * AppStartTest, then checks results in the shadowed AlarmManager and NotificationManager, the
 * started intents and the "MyPref" preferences, whose keys mydate, noti and stopads the app and
 * the tests share. The static helpers can be used by other tests in the package. fireReminderAt
 * changes the JVM default time zone, and restoreTimeZone puts it back after every test.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderAdsTest {

    /**
     * JUnit builds a new instance for each test, so this holds the zone as it was before that
     * test, and restoreTimeZone sets back exactly that zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Expects the first start to store the mydate marker and to schedule one daily RTC_WAKEUP
     * alarm for AlarmReceiver at 9:00:00 tomorrow, and a second start, with mydate already set, to
     * schedule nothing.
     */
    @Test
    public void firstStartSetsTheDailyNineOClockReminderOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppStartTest.startLauncher();
        assertEquals("Currentdate1", app.getSharedPreferences("MyPref", 0).getString("mydate", null));

        ShadowAlarmManager.ScheduledAlarm alarm = reminder();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, so the alarm repeats daily.
        assertEquals(24 * 60 * 60 * 1000, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Expects tomorrow whatever the current hour. Day of year is compared so that a year end
        // still matches: on Dec 31, tomorrow and the alarm are both day 1.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        // The sum is zero only when both are zero, since neither can be negative.
        assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm is cancelled first so that any alarm the second start adds would be the only
        // one scheduled and fail the emptiness check.
        alarms.cancel(alarm.operation);
        AppStartTest.startLauncher();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /**
     * The reminder fires at three hours: at 8 it is too early, at 10 with noti false reminders are
     * off, and at 10 with noti absent it must post one notification. Tapping it must switch
     * reminders off.
     */
    @Test
    public void reminderShowsFromNineWhileOnAndItsTapTurnsRemindersOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppStartTest.startLauncher();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        fireReminderAt(8);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("noti", false).commit();
        fireReminderAt(10);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The key is removed rather than set to true, which checks that an absent noti counts as
        // on.
        app.getSharedPreferences("MyPref", 0).edit().remove("noti").commit();
        fireReminderAt(10);

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Don't miss to Subscribe!", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AlarmReceiver.NOTIFICATION_CHANNEL_ID, reminder.getChannelId());
        assertEquals(R.drawable.bell, reminder.getSmallIcon().getResId());
        assertNotNull(reminder.getLargeIcon());

        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(1, tap.getIntExtra("mynoti", 0));
        Activity order = Robolectric.buildActivity(PurchaseorderActivity.class, tap).setup().get();
        // The default here is true, so false proves that the activity wrote noti=false after being
        // opened with mynoti=1.
        assertFalse(app.getSharedPreferences("MyPref", 0).getBoolean("noti", true));
        assertEquals(Intent.ACTION_VIEW, shadowOf(order).getNextStartedActivity().getAction());
    }

    @Test
    public void adsLoadThroughTheStandInAndNothingShows() throws Exception {
        ActivityController<? extends Activity> order = AppStartTest.launcher().setup();
        assertAdPlaceholderFilled(order.get());
        assertEquals(View.GONE, order.get().findViewById(R.id.adView2).getVisibility());
        assertEquals(0, ((AdView) order.get().findViewById(R.id.adView)).getChildCount());
        assertEquals(View.GONE, order.get().findViewById(R.id.cross).getVisibility());

        order.get().findViewById(R.id.button_add).performClick();
        Intent toAdd = shadowOf(order.get()).getNextStartedActivity();
        // The add screen is built from the very intent the order screen started, so any extras it
        // reads are the real ones.
        ActivityController<AddItemActivity> add = Robolectric.buildActivity(AddItemActivity.class, toAdd).setup();
        assertAdPlaceholderFilled(add.get());
        assertEquals(View.GONE, add.get().findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, add.get().findViewById(R.id.adView2).getVisibility());

        add.pause().stop().destroy();
        order.pause().stop().destroy();
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseIsRecorded() throws Exception {
        Activity order = AppStartTest.startLauncher();
        order.findViewById(R.id.image_amazing).performClick();
        assertTrue(PurchaseorderActivity.stopads);

        PurchaseorderActivity.mBillingClient.recordPurchase(PurchaseorderActivity.ITEM_SKU);
        order.findViewById(R.id.image_amazing).performClick();
        assertFalse(PurchaseorderActivity.stopads);
        assertFalse(order.getSharedPreferences("MyPref", 0).getBoolean("stopads", true));

        Activity again = AppStartTest.startLauncher();
        // A new start reads stopads=false and must hide both banners and the placeholder.
        for (int id : new int[]{R.id.adView, R.id.adView2, R.id.fl_adplaceholder}) {
            assertEquals(View.GONE, again.findViewById(id).getVisibility());
        }
        Activity add = ItemsTest.openAddItem();
        assertEquals(View.GONE, add.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.adView2).getVisibility());
        assertEquals(0, ((FrameLayout) add.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    /**
     * Each of the 15 rows must show the fragment's name at its index and an image. A click must
     * open an http page with ACTION_VIEW, except row index 7, which starts nothing.
     */
    @Test
    public void otherAppsListsFifteenAppsThatOpenTheirPages() throws Exception {
        Activity add = ItemsTest.openAddItem();
        add.findViewById(R.id.amazing_app).performClick();
        AmazingFragment otherApps = (AmazingFragment) ItemsTest.startNext(add);
        ListView list = otherApps.findViewById(R.id.amzing);
        ListAdapter rows = list.getAdapter();
        assertEquals(15, rows.getCount());

        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            assertEquals(otherApps.name[i], ((TextView) row.findViewById(R.id.appname)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.appimg)).getDrawable());
            list.performItemClick(row, i, i);
            Intent page = shadowOf(otherApps).getNextStartedActivity();
            if (i == 7) {
                assertNull(page);
            } else {
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                assertTrue(page.getDataString().startsWith("http"));
            }
        }

        otherApps.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(otherApps.mInterstitialAd.isLoaded());
    }

    /**
     * Asserts that exactly one alarm is scheduled, so a duplicate schedule fails every caller.
     */
    static ShadowAlarmManager.ScheduledAlarm reminder() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    /** Fires the reminder's alarm with the clock showing the given hour, through the default time zone. */
    static void fireReminderAt(int hour) {
        // This is the zone offset, from -12 to +11, that makes the local hour equal hour. With
        // hour 10 and UTC hour 3: floorMod(10 - 3 + 12, 24) - 12 = 7, and 3 + 7 = 10. With hour 8
        // and UTC hour 20: floorMod(0, 24) - 12 = -12, and 20 - 12 = 8.
        int offset = Math.floorMod(hour - Instant.now().atZone(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // %+03d gives a sign and two digits, so 7 becomes "GMT+07:00", -12 becomes "GMT-12:00" and
        // 0 becomes "GMT+00:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).fireAlarm(reminder());
        // This runs the broadcast that the fired alarm queued on the main looper, so any
        // notification is posted before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The placeholder must hold exactly one child, and that child must be an AdView.
     */
    static void assertAdPlaceholderFilled(Activity screen) {
        FrameLayout placeholder = screen.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        assertTrue(placeholder.getChildAt(0) instanceof AdView);
    }
}
