/*
 * Supplies the four pages of a tabbed pager, building a fresh fragment for each position and
 * taking each tab's title from tabTitles.
 */
package com.mitetra.android.messenger.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mitetra.android.messenger.Fragment.AppsFragment;
import com.mitetra.android.messenger.Fragment.GamesFragment;
import com.mitetra.android.messenger.Fragment.StatisticFragment;
import com.mitetra.android.messenger.Fragment.USFragment;

/**
 * Four fixed tabs. tabTitles and the cases in getItem must describe the same four positions in
 * the same order; getCount is the number of titles.
 */
public class AppsVPAdapter extends FragmentStatePagerAdapter {

    Context context;
    private String tabTitles[];

    public AppsVPAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        tabTitles = new String[]{"Apps", "Games", "News", "Statistic"};
    }

    @Override
    public Fragment getItem(int position) {

        // A position outside 0 to 3 falls through and returns null. Because getCount is 4, the
        // pager does not ask for one.
        switch (position) {
            case 0:
                // FragmentStatePagerAdapter may call getItem again after destroying a page's
                // fragment, so each case builds a new instance instead of holding one.
                return new AppsFragment();
            case 1:
                return new GamesFragment();
            case 2:
                return new USFragment();
            case 3:
                return new StatisticFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside 0 to 3.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
