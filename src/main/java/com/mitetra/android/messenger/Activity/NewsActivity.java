package com.mitetra.android.messenger.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitetra.android.messenger.Adapter.NewsAdapter;
import com.mitetra.android.messenger.Fragment.AppsFragment;
import com.mitetra.android.messenger.Model.NewsModel;

/**
 * Every news and entertainment app of in.json in a 4-column grid; a tap opens the app as on the home grid.
 */
public class NewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new NewsAdapter(this, AppsFragment.loadSection(this, "in.json", "news", NewsModel::new)));
        setContentView(recyclerView);
    }
}
