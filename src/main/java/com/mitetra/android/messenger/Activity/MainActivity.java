/*
 * Sets up the launcher screen and keeps one on/off flag, stored as "enabled" in the private
 * "messanger" preferences and false until first set. onCreate loads the preferences, fills the
 * pager and asks NotificationService to start if the flag is on. The menu shows the flag as a
 * check mark, and a tap flips it, saves it and asks the service again. mPreferences is set in
 * onCreate, which Android runs before it builds the options menu.
 */
package com.mitetra.android.messenger.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.mitetra.android.messenger.Adapter.AppsVPAdapter;
import com.mitetra.android.messenger.R;
import com.mitetra.android.messenger.Service.NotificationService;

/**
 * The launcher: the four tabs in a pager. The options menu sets the "enabled" flag that
 * NotificationService reads.
 */
public class MainActivity extends FragmentActivity {

    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPreferences = getSharedPreferences("messanger", Context.MODE_PRIVATE);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new AppsVPAdapter(this, getSupportFragmentManager()));
        NotificationService.startIfEnabled(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_notification).setChecked(mPreferences.getBoolean("enabled", false));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification) {
            // The new value comes from the stored flag, not from the item's check state, so false
            // becomes true on the first tap.
            boolean enabled = !mPreferences.getBoolean("enabled", false);
            item.setChecked(enabled);
            mPreferences.edit().putBoolean("enabled", enabled).apply();
            NotificationService.startIfEnabled(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
