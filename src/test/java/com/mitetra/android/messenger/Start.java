/*
 * Runs either as a JUnit test or, through main, as a program, and has public static helpers that
 * the other test classes reuse. start installs four apps and builds MainActivity. Then, for each
 * pager tab, it switches the tab, drains the looper, lays the window out at 720x1280 and draws it
 * into a bitmap saved as a PNG. On the news tab it first waits for the headlines to load. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.mitetra.android.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.mitetra.android.messenger.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Starts the app on the Robolectric device: installs some of the apps that apps.json lists, starts
 * MainActivity and writes a screenshot of each tab under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Lets the class run without an outside test runner. It prints each failure's stack trace and
     * exits with 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's looper thread keeps the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Installs an app as a phone would have it: a label, a framework icon and a launcher entry. */
    public static void installApp(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        // The shadow package manager lets the test add packages that the app's package queries
        // will then see.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(packageInfo);
        // The launcher activity is named as the package plus ".MainActivity". Pairing it with a
        // MAIN/LAUNCHER filter makes the app show up in queries for launchable apps.
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    /** Runs the main looper until done says so, or for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is set once, when the loop starts. The loop ends as soon as done returns
        // true, or after ten seconds without failing, so callers must assert the state themselves.
        // Thread.yield lets other threads, such as one waiting on a network reply, make progress
        // between idles.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void start() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        installApp("org.telegram.messenger", "Telegram");
        installApp("com.google.android.youtube", "YouTube");
        installApp("com.amazon.mShop.android.shopping", "Amazon");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        View root = activity.getWindow().getDecorView();
        File folder = new File("target/screenshots");
        folder.mkdirs();
        // The count is read from the adapter on each pass, so every tab the adapter reports is
        // captured.
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Tab 2 fills its list only after an asynchronous load, so the test waits for listNews
            // to get an adapter before drawing. The other tabs are drawn right after idling.
            if (tab == 2) {
                ListView listNews = (ListView) root.findViewById(R.id.listNews);
                idleUntil(() -> listNews.getAdapter() != null);
            }
            // A fixed 720x1280 measure and layout gives every screenshot the same size as the
            // bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The name is the position counted from 1, a dash and the title; tab 1 titled "Games"
            // becomes "2-Games.png".
            File file = new File(folder, (tab + 1) + "-" + pager.getAdapter().getPageTitle(tab) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println(file);
        }
    }
}
