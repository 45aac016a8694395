/*
 * Covers two features of MainActivity: the statistic tab's per-app launch counts and shares, and
 * the menu item that switches the ongoing notification. The first test writes launch counts
 * straight through DatabaseHandler after setup, then opens tab 3, so the fragment builds its rows
 * from the updated data. The second test clicks the same menu item twice: the first click must
 * save the preference and start NotificationService, the second must stop it. In between it
 * creates the service directly to inspect the notification it posts.
 */
package com.mitetra.android.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.mitetra.android.messenger.Activity.MainActivity;
import com.mitetra.android.messenger.Fragment.StatisticFragment;
import com.mitetra.android.messenger.Model.AppModel;
import com.mitetra.android.messenger.Service.NotificationService;
import com.mitetra.android.messenger.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticAndNotificationTest {

    @Test
    public void statisticTabShowsEachAppsLaunchesAndShare() {
        Start.installApp("com.whatsapp", "WhatsApp");
        Start.installApp("com.spotify.music", "Spotify");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHandler database = new DatabaseHandler(activity);
        // Setup is expected to have filled the app table with the two installed apps. Each row is
        // rewritten with its own id, a count of 3 for one package and 1 for every other.
        for (AppModel app : database.GetAppList()) {
            int count = app.getPackageName().equals("com.whatsapp") ? 3 : 1;
            database.UpdateAppList(new AppModel(app.getApp_id(), count, "2026-12-16 10:00:00", 0));
        }
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> rows = new ArrayList<>();
        // The fragment is found by type among the activity's fragments, and its root view is
        // itself the ListView.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatisticFragment) {
                ListView list = (ListView) fragment.getView();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    rows.add(list.getAdapter().getItem(i));
                }
            }
        }
        assertEquals(2, rows.size());
        // Shares are taken of all launches: 3 of 4 is 75% and 1 of 4 is 25%. A count of 1 gives
        // "time" and not "times".
        assertTrue(rows.contains("WhatsApp: 3 times, 75%"));
        assertTrue(rows.contains("Spotify: 1 time, 25%"));
    }

    @Test
    public void menuItemStartsAndStopsTheOngoingNotification() {
        Application application = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Launching the activity alone must start no service; only the menu item does.
        assertEquals(null, shadowOf(application).getNextStartedService());

        shadowOf(activity).clickMenuItem(R.id.action_notification);
        // The switch's state is kept in the "messanger" preferences under "enabled", read here
        // with a default of false.
        assertTrue(application.getSharedPreferences("messanger", Context.MODE_PRIVATE).getBoolean("enabled", false));
        assertEquals(NotificationService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());

        // Creating the service runs its onCreate, which the test expects to post notification id
        // 0.
        Robolectric.buildService(NotificationService.class).create();
        Notification notification = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(application.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(application.getString(R.string.contentText), notification.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away. The next check makes a
        // tap on it open MainActivity.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second click on the same item flips the state back, so the service must now be
        // stopped.
        shadowOf(activity).clickMenuItem(R.id.action_notification);
        assertEquals(NotificationService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
    }
}
