/*
 * Checks the Games tab of MainActivity under Robolectric. It compares each of the six game lists
 * against the games.json asset, checks that a list tap or a carousel tap starts
 * GameRedirectActivity with the game's link, and checks how ExpandingViewPagerTransformer scales
 * pages. The first two tests share startOnGames, which builds the activity, moves the pager to tab
 * 1 and drains the main looper, so the tab's views exist before any lookup. The game page is built
 * from the very intent the tap started, so one game is followed from list row to loaded WebView.
 */
package com.mitetra.android.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitetra.android.messenger.Activity.GameRedirectActivity;
import com.mitetra.android.messenger.Activity.MainActivity;
import com.mitetra.android.messenger.Utils.ExpandingViewPagerTransformer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {

    /**
     * setCurrentItem with smoothScroll false switches at once. Idling the main looper then runs
     * the posted work that attaches the fragment and lays out its lists; without it, findViewById
     * would find nothing.
     */
    private MainActivity startOnGames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gamesTabShowsTheSixListsAndATapOpensTheGamePage() throws Exception {
        MainActivity activity = startOnGames();
        // Reads the asset straight from the source tree, so the path is relative to the working
        // directory the tests run in, and the expected names come from the same file the app
        // ships.
        JSONObject games = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/games.json")), "UTF-8"));
        // sections and lists are parallel arrays: sections[s] is the JSON key whose array must
        // match the RecyclerView with id lists[s].
        String[] sections = {"featured", "action", "adventure", "arcade", "sports", "strategy"};
        int[] lists = {R.id.recycler_featured, R.id.recycler_action, R.id.recycler_adventure, R.id.recycler_arcade, R.id.recycler_sports, R.id.recycler_strategy};
        for (int s = 0; s < sections.length; s++) {
            JSONArray section = games.getJSONArray(sections[s]);
            RecyclerView list = (RecyclerView) activity.findViewById(lists[s]);
            assertEquals(section.length(), list.getAdapter().getItemCount());
            for (int i = 0; i < section.length(); i++) {
                // findViewHolderForAdapterPosition gives null for rows that are not laid out, so
                // this loop relies on every row of each section being bound in the test's window.
                TextView name = (TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_uninstall_app_name);
                assertEquals(section.getJSONObject(i).getString("name"), name.getText().toString());
            }
        }

        RecyclerView sports = (RecyclerView) activity.findViewById(R.id.recycler_sports);
        // Taps the second sports row (position 1). Its JSON entry, read below, supplies the
        // expected link and title.
        sports.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        JSONObject game = games.getJSONArray("sports").getJSONObject(1);
        assertEquals(GameRedirectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game.getString("link"), intent.getStringExtra("url"));

        // Builds the page from the captured intent, to check that the "url" extra is what it loads
        // and that the game's name becomes its title.
        GameRedirectActivity page = Robolectric.buildActivity(GameRedirectActivity.class, intent).setup().get();
        assertEquals(game.getString("name"), page.getTitle().toString());
        // The WebView is expected to be the first child of the page's content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(game.getString("link"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void carouselTapOpensTheGameOfThatImage() {
        MainActivity activity = startOnGames();
        ViewPager carousel = (ViewPager) activity.findViewById(R.id.viewPager);
        // Clicks the carousel's first child, which is the page at position 0 once the pager is
        // laid out.
        carousel.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameRedirectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://games.gamezop.com/g/BJL_Vm-yF?id=YOUR_GAMEZOP_PARTNER_ID", intent.getStringExtra("url"));

        // A page made again, as after swiping away and back, shows the image of its own position.
        ((View) carousel.getAdapter().instantiateItem(carousel, 0)).performClick();
        // The second click must start an activity with the same URL as the first, so a page
        // rebuilt by instantiateItem for position 0 still maps to the same game.
        assertEquals(intent.getStringExtra("url"), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void transformerScalesPagesByTheirDistanceFromTheCentre() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Each pair is {position, expected scale}. Position 0 gives 1, ±0.5 gives 0.9, and any
        // distance of 1 or more gives 0.8. So the scale falls by 0.2 per unit of distance and
        // stops at 0.8; 2.5 and -3 both give 0.8.
        float[][] scales = {{0f, 1f}, {0.5f, 0.9f}, {-0.5f, 0.9f}, {1f, 0.8f}, {2.5f, 0.8f}, {-3f, 0.8f}};
        for (float[] scale : scales) {
            // A fresh transformer on the same view for each case, so each check sees only the last
            // transformPage call.
            new ExpandingViewPagerTransformer().transformPage(page, scale[0]);
            assertEquals(scale[1], page.getScaleX(), 0.0001f);
            assertEquals(scale[1], page.getScaleY(), 0.0001f);
        }
    }
}
