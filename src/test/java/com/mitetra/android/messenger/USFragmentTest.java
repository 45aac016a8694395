/*
 * Tests the News tab, pager index 2, which loads headlines from the address in the "newsapi.url"
 * system property. The first test derives the expected rows from stubs/newsapi/articles.json,
 * keeping only the "us" articles. It checks the list and that a tap opens NewsRedirectActivity,
 * then detaches and reattaches the fragment to check that the rows are not doubled. The other two
 * tests cover a missing network and a failing request, each judged by the toast shown. startOnNews
 * does not idle the looper, so each test waits through Start.idleUntil.
 */
package com.mitetra.android.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.mitetra.android.messenger.Activity.MainActivity;
import com.mitetra.android.messenger.Activity.NewsRedirectActivity;
import com.mitetra.android.messenger.Fragment.USFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Runs with the news server's stand-in up, at the address that the build sets in "newsapi.url". */
@RunWith(RobolectricTestRunner.class)
public class USFragmentTest {

    private MainActivity startOnNews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
        return activity;
    }

    @Test
    public void newsTabListsTheUsHeadlinesAndATapOpensTheArticle() throws Exception {
        // The expected rows are the articles whose country is "us", in file order, and the list
        // must keep that order.
        List<JSONObject> expected = new ArrayList<>();
        JSONArray articles = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/newsapi/articles.json")), "UTF-8"));
        for (int i = 0; i < articles.length(); i++) {
            if (articles.getJSONObject(i).getString("country").equals("us")) {
                expected.add(articles.getJSONObject(i));
            }
        }
        MainActivity activity = startOnNews();
        ListView listNews = (ListView) activity.findViewById(R.id.listNews);
        // The adapter is set only once the response is handled, so its presence marks the load as
        // done. If idleUntil gives up after ten seconds, the still null adapter fails the next
        // line.
        Start.idleUntil(() -> listNews.getAdapter() != null);
        assertEquals(expected.size(), listNews.getAdapter().getCount());
        for (int i = 0; i < expected.size(); i++) {
            // Each row is a HashMap, and the article's source name is shown under the key
            // "author".
            HashMap<?, ?> row = (HashMap<?, ?>) listNews.getAdapter().getItem(i);
            assertEquals(expected.get(i).getString("title"), row.get("title"));
            assertEquals(expected.get(i).getJSONObject("source").getString("name"), row.get("author"));
        }

        // Clicking position 1 with a null view runs the list's item click listener as a tap on the
        // second headline would.
        listNews.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsRedirectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expected.get(1).getString("url"), intent.getStringExtra("url"));
        NewsRedirectActivity page = Robolectric.buildActivity(NewsRedirectActivity.class, intent).setup().get();
        assertEquals(expected.get(1).getString("title"), page.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(expected.get(1).getString("url"), shadowOf(webView).getLastLoadedUrl());

        // The fragment is kept while its view is made again: the headlines are not doubled.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment news = fragments.getFragments().stream().filter(f -> f instanceof USFragment).findFirst().get();
        // Detaching destroys the fragment's view but keeps the instance; attaching builds a new
        // view. A list kept in the fragment must therefore not be appended to again. commitNow
        // applies each change at once.
        fragments.beginTransaction().detach(news).commitNow();
        fragments.beginTransaction().attach(news).commitNow();
        // The list is looked up from the fragment's new view, not the activity, to get the
        // ListView made on reattach.
        ListView again = (ListView) news.getView().findViewById(R.id.listNews);
        Start.idleUntil(() -> again.getAdapter() != null);
        assertEquals(expected.size(), again.getAdapter().getCount());
    }

    @Test
    public void withoutNetworkNoRequestIsMade() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = startOnNews();
        // Time enough for a request to the stand-in to come back, were one made.
        long end = System.currentTimeMillis() + 1000;
        // The wait always runs the full second, since no event signals that a request was not
        // made.
        Start.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The adapter stays null because no headlines were loaded.
        assertNull(((ListView) activity.findViewById(R.id.listNews)).getAdapter());
    }

    @Test
    public void failedRequestSaysNoNewsFound() {
        String server = System.getProperty("newsapi.url");
        // Appending "/missing" points the app at a path where the request is expected to fail. The
        // property must be changed before startOnNews so that the tab's load reads it.
        System.setProperty("newsapi.url", server + "/missing");
        try {
            startOnNews();
            Start.idleUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("No news found", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the property in finally keeps later tests in the same JVM on the working
            // address, even when an assertion fails.
            System.setProperty("newsapi.url", server);
        }
    }
}
