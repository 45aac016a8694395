/*
 * Builds MainActivity under Robolectric and checks that its pager adapter holds exactly four
 * pages, each with the expected title and fragment class, in order.
 */
package com.mitetra.android.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.mitetra.android.messenger.Activity.MainActivity;
import com.mitetra.android.messenger.Adapter.AppsVPAdapter;
import com.mitetra.android.messenger.Fragment.AppsFragment;
import com.mitetra.android.messenger.Fragment.GamesFragment;
import com.mitetra.android.messenger.Fragment.StatisticFragment;
import com.mitetra.android.messenger.Fragment.USFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagerHoldsTheFourTabsInOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(4, adapter.getCount());
        // tabs and titles are parallel arrays indexed by page position. The cast to AppsVPAdapter
        // is needed because getItem is not part of PagerAdapter. isInstance checks only the class,
        // so a new fragment returned on each call would still pass.
        Class<?>[] tabs = {AppsFragment.class, GamesFragment.class, USFragment.class, StatisticFragment.class};
        String[] titles = {"Apps", "Games", "News", "Statistic"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], adapter.getPageTitle(i));
            assertTrue(tabs[i].isInstance(((AppsVPAdapter) adapter).getItem(i)));
        }
    }
}
