/*
 * Feeds a ListView one list_row per map in data, reading only the "author", "title", "description"
 * and "publishedAt" keys. A row is inflated only when no recycled convertView is passed in. All
 * four fields are set on every call, so a reused row never keeps an earlier article's text. The
 * list is kept by reference, so the caller's later changes show once the adapter is told its data
 * changed.
 */
package com.mitetra.android.messenger.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitetra.android.messenger.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A row for each article: its source, title, description and publishing time.
 */
public class ListNewsAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;

    public ListNewsAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
        }
        HashMap<String, String> article = data.get(position);
        // The keys are USFragment's: the author slot holds the source name.
        ((TextView) convertView.findViewById(R.id.author)).setText(article.get("author"));
        ((TextView) convertView.findViewById(R.id.title)).setText(article.get("title"));
        ((TextView) convertView.findViewById(R.id.sdetails)).setText(article.get("description"));
        ((TextView) convertView.findViewById(R.id.time)).setText(article.get("publishedAt"));
        return convertView;
    }
}
