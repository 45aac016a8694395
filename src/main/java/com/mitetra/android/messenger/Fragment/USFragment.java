/*
 * Shows a list of top US headlines. When the view is created and the network is reachable, a
 * background task fetches the headlines JSON. Back on the main thread it turns each parsed article
 * into a string map in dataList, binds dataList to a ListNewsAdapter, and opens
 * NewsRedirectActivity with the tapped row's url and title. The task and the click listener both
 * read the fragment's dataList, so the list, the adapter rows and the click positions share one
 * order.
 */
package com.mitetra.android.messenger.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mitetra.android.messenger.Activity.Function;
import com.mitetra.android.messenger.Activity.NewsRedirectActivity;
import com.mitetra.android.messenger.Adapter.ListNewsAdapter;
import com.mitetra.android.messenger.R;
import com.mitetra.android.messenger.Utils.NetworkReachability;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USFragment extends Fragment {

    ListView listNews;
    ProgressBar loader;

    String API_KEY = "YOUR_NEWSAPI_KEY";

    // JSON key names of an article
    static final String KEY_AUTHOR = "author";
    static final String KEY_TITLE = "title";
    static final String KEY_DESCRIPTION = "description";
    static final String KEY_URL = "url";
    static final String KEY_URLTOIMAGE = "urlToImage";
    static final String KEY_PUBLISHEDAT = "publishedAt";

    /**
     * Each download refills this list, since the fragment outlives its view. The click listener
     * looks rows up by list position, so this list must stay in the same order as the adapter's
     * rows.
     */
    ArrayList<HashMap<String,String>> dataList = new ArrayList<HashMap<String, String>>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_us,container,false);

        listNews = v.findViewById(R.id.listNews);
        loader = v.findViewById(R.id.loader);
        // Until the adapter has rows, the list shows the progress bar in its place, so the spinner
        // stays up when nothing could be parsed.
        listNews.setEmptyView(loader);
        // With no network, no task starts, so the loader stays and dataList keeps whatever an
        // earlier download left in it.
        if (NetworkReachability.isNetworkAvailable()) {
            DownloadNews news = new DownloadNews();
            news.execute();
        } else {
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        return v;
    }


    /**
     * Fetches off the main thread, then parses and binds on it; as an inner class it reaches the
     * fragment's fields and getContext() directly.
     */
    public class DownloadNews extends AsyncTask<String, Void, String > {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {



            // When the call throws a NullPointerException, this initial value is what
            // onPostExecute receives.
            String response = "";

            try {
                // The system property "newsapi.url" points the request at another news server.
                response = Function.excuteGet(System.getProperty("newsapi.url", "https://newsapi.org") + "/v2/top-headlines?country=us&sortBy=top&apiKey=" + API_KEY, "");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            // The else toast runs only for null; a body that isn't a JSON object throws
            // JSONException below, which shows "Unexpected error" and an empty list.
            if (result != null) {
                dataList.clear();
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // optJSONArray gives null when "articles" is missing or not an array, leaving
                    // the list empty with no toast.
                    JSONArray articles = jsonObject.optJSONArray("articles");

                    if (articles != null) {
                        for (int i = 0; i < articles.length() ; i++) {

                            JSONObject c = articles.getJSONObject(i);
                            // getJSONObject and getString throw when source or its name is
                            // missing, which leaves the loop but keeps the rows already added. For
                            // example, three articles where the second lacks a source give one row
                            // plus the error toast.
                            JSONObject source = c.getJSONObject("source");
                            Log.d("json object",source +"");
                            String sourceName = source.getString("name");
                            Log.d("json response",c +"");
                            HashMap<String,String> map = new HashMap<String, String>();
                            // The author key holds the source name, not the article's author
                            // field; the other fields use optString, which yields an empty string
                            // when a key is absent.
                            map.put(KEY_AUTHOR,sourceName);
                            map.put(KEY_TITLE,c.optString(KEY_TITLE));
                            map.put(KEY_DESCRIPTION,c.optString(KEY_DESCRIPTION));
                            map.put(KEY_URL,c.optString(KEY_URL));
                            map.put(KEY_URLTOIMAGE,c.optString(KEY_URLTOIMAGE));
                            map.put(KEY_PUBLISHEDAT,c.optString(KEY_PUBLISHEDAT));
                            dataList.add(map);

                        }
                    }

                } catch (JSONException err) {
                    Toast.makeText(getContext(), "Unexpected error", Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Built even after a parse error, so the rows added before the failure still show.
                ListNewsAdapter adapter = new ListNewsAdapter(getActivity(), dataList);
                listNews.setAdapter(adapter);

                listNews.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        Intent i = new Intent(getContext(), NewsRedirectActivity.class);
                        // position indexes dataList directly, which holds because the adapter was
                        // built from this same list.
                        i.putExtra(KEY_URL, dataList.get(position).get(KEY_URL));
                        i.putExtra(KEY_TITLE, dataList.get(position).get(KEY_TITLE));
                        startActivity(i);
                    }
                });
            } else {
                Toast.makeText(getContext(), "No news found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
