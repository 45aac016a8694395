package com.mitetra.android.messenger.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mitetra.android.messenger.Adapter.ShoppingAdapter;
import com.mitetra.android.messenger.Fragment.AppsFragment;
import com.mitetra.android.messenger.Model.ShoppingModel;

/**
 * Every shopping app of in.json in a 4-column grid; a tap opens the app as on the home grid.
 */
public class ShoppingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new ShoppingAdapter(this, AppsFragment.loadSection(this, "in.json", "shopping", ShoppingModel::new)));
        setContentView(recyclerView);
    }
}
