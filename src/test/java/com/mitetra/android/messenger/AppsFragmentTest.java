/*
 * Runs the home screen under Robolectric and checks the app grids, the link to a whole section,
 * the list of tracked launches, the database and the time formatter. Apps are registered through
 * Start.installApp or the shadow package manager, and the tracked list is checked only for apps
 * registered before start. Assertions on toasts, started intents and redrawn rows come after the
 * main looper has been drained, which start and tap both do.
 */
package com.mitetra.android.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitetra.android.messenger.Activity.MainActivity;
import com.mitetra.android.messenger.Activity.NewsActivity;
import com.mitetra.android.messenger.Adapter.AppAdapter;
import com.mitetra.android.messenger.Model.AppModel;
import com.mitetra.android.messenger.Utils.Logger;
import com.mitetra.android.messenger.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    /**
     * setup takes the activity through create, start and resume, and idling the looper then runs
     * the work those steps posted.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(RecyclerView recyclerView, int position) {
        // A position that is not laid out has no holder and fails here, so only rows already on
        // screen can be tapped.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView recyclerView, int position, int id) {
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Row 1 is the one registered app and starts an intent for its package. Row 0 is not
     * registered, so it gets a toast naming it and starts nothing.
     */
    @Test
    public void gridsHoldEightAppsAndATapOpensTheAppOrTellsItIsMissing() {
        Start.installApp("com.whatsapp", "WhatsApp");
        MainActivity activity = start();
        for (int id : new int[] {R.id.recycler_social_media, R.id.recycler_news_entertain, R.id.recycler_shopping}) {
            assertEquals(8, ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount());
        }
        RecyclerView social = (RecyclerView) activity.findViewById(R.id.recycler_social_media);
        assertEquals("WhatsApp", text(social, 1, R.id.tv_uninstall_app_name));
        tap(social, 1);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        tap(social, 0);
        assertEquals("Facebook app is not installed.", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the intent off the queue, so null means this tap started
        // nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Installed, but with no launcher entry.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        // The package has application info but no activities, so it counts as installed yet has
        // nothing to open.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        tap(social, 2);
        assertEquals("Instagram app cannot be opened.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void allLinkOpensTheWholeSection() {
        MainActivity activity = start();
        activity.findViewById(R.id.tv_all_news_app).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        NewsActivity all = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // The content frame's first child is the grid that NewsActivity passed to setContentView.
        // Its 10 entries against the 8 on the home grid show that the whole section is listed.
        RecyclerView grid = (RecyclerView) ((ViewGroup) all.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void trackedListShowsInstalledListedAppsAndCountsLaunches() {
        Start.installApp("com.whatsapp", "WhatsApp");
        Start.installApp("com.spotify.music", "Spotify");
        Start.installApp("com.example.unlisted", "Unlisted");
        MainActivity activity = start();
        RecyclerView tracked = (RecyclerView) activity.findViewById(R.id.recycler);
        // Three apps are registered, but only the two listed ones are tracked.
        assertEquals(2, tracked.getAdapter().getItemCount());
        // The row order is not assumed: the package shown in row 0 is read here and checked
        // against the started intent.
        String first = text(tracked, 0, R.id.tv_package);

        tap(tracked, 0);
        assertEquals(first, shadowOf(activity).getNextStartedActivity().getPackage());
        List<AppModel> stored = new DatabaseHandler(activity).GetAppList();
        assertEquals(1, stored.get(0).getCount());
        assertEquals(0, stored.get(1).getCount());
        assertEquals("1 time", text(tracked, 0, R.id.tv_count));
        // After one launch the shares are 1 of 1, which is 100%, and 0 of 1, which is 0%. After
        // the second tap each row has 1 of 2, which is 50%.
        assertEquals("100%", text(tracked, 0, R.id.tv_Progress));
        assertEquals("0%", text(tracked, 1, R.id.tv_Progress));

        tap(tracked, 1);
        assertEquals("50%", text(tracked, 0, R.id.tv_Progress));
        assertEquals("50%", text(tracked, 1, R.id.tv_Progress));
    }

    @Test
    public void rebindingShowsEachRowsOwnTimeAndKeepsTheLaunchesOfAnUninstalledApp() {
        Start.installApp("com.whatsapp", "WhatsApp");
        Start.installApp("com.spotify.music", "Spotify");
        MainActivity activity = start();
        RecyclerView tracked = (RecyclerView) activity.findViewById(R.id.recycler);
        String first = text(tracked, 0, R.id.tv_package);
        tap(tracked, 0);
        // Removes whichever app is not in row 0, leaving the launched one installed.
        shadowOf(activity.getPackageManager()).deletePackage(first.equals("com.whatsapp") ? "com.spotify.music" : "com.whatsapp");
        tap(tracked, 0);
        List<AppModel> stored = new DatabaseHandler(activity).GetAppList();
        // The removed app's row stays in the database, and row 0 now has 2 launches.
        assertEquals(2, stored.size());
        assertEquals(2, stored.get(0).getCount());

        // A holder that showed the launched app is reused for the never-launched one.
        AppAdapter.ViewHolder holder = (AppAdapter.ViewHolder) tracked.findViewHolderForAdapterPosition(0);
        ((AppAdapter) tracked.getAdapter()).onBindViewHolder(holder, 1);
        // Trimmed, so any blank text passes; the launched app's time left over in the reused
        // holder would fail.
        assertEquals("", holder.duration.getText().toString().trim());
    }

    @Test
    public void databaseKeepsOneRowAnAppAndSumsNothingToZero() {
        DatabaseHandler database = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertEquals(0, database.getSum());
        database.AddAppList(new AppModel("WhatsApp", "com.whatsapp", " ", 0, 0, 0));
        database.AddAppList(new AppModel("WhatsApp", "com.whatsapp", " ", 0, 0, 0));
        // Two adds of the same package leave one stored row, and with nothing stored the sum is 0.
        assertEquals(1, database.getCount());
    }

    @Test
    public void loggerMakesTheStoredTimeReadable() {
        assertEquals("16 Dec 2026, 10:57 PM", Logger.changeTimeFormat("2026-12-16 22:57:00"));
        // 22:57 in 24-hour form becomes 10:57 PM, and a blank string that does not parse is
        // returned unchanged.
        assertEquals(" ", Logger.changeTimeFormat(" "));
    }
}
