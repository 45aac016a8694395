/*
 * Builds the games tab from fragment_games: a banner pager using ExpandingViewPagerTransformer
 * over the drawables in banners, then six horizontal RecyclerViews. Each list gets its own adapter
 * and model type. AppsFragment.loadSection fills each list from one section of games.json
 * (featured, action, adventure, arcade, sports or strategy), given the model's constructor as a
 * factory. showList gives each list a layout manager before its adapter. Everything, including the
 * six loadSection calls, is done again every time onCreateView makes the view.
 */
package com.mitetra.android.messenger.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetra.android.messenger.Adapter.ActionGameAdapter;
import com.mitetra.android.messenger.Adapter.AdventureGameAdapter;
import com.mitetra.android.messenger.Adapter.ArcadeGameAdapter;
import com.mitetra.android.messenger.Adapter.FeaturedGameAdapter;
import com.mitetra.android.messenger.Adapter.SportsGameAdapter;
import com.mitetra.android.messenger.Adapter.StrategyGameAdapter;
import com.mitetra.android.messenger.Adapter.ViewPagerAdapter;
import com.mitetra.android.messenger.Model.ActionGameModel;
import com.mitetra.android.messenger.Model.AdventureGameModel;
import com.mitetra.android.messenger.Model.ArcadeGameModel;
import com.mitetra.android.messenger.Model.FeaturedGameModel;
import com.mitetra.android.messenger.Model.SportsGameModel;
import com.mitetra.android.messenger.Model.StrategyGameModel;
import com.mitetra.android.messenger.R;
import com.mitetra.android.messenger.Utils.ExpandingViewPagerTransformer;

/**
 * Games tab: a carousel of banners, then the six game lists read from games.json.
 */
public class GamesFragment extends Fragment {

    /**
     * One carousel page per entry, in this order; ViewPagerAdapter is handed the array itself.
     */
    int[] banners = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4, R.drawable.banner5};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        Context context = getContext();
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(banners, context));
        // false keeps the pages in their normal drawing order while the transformer acts on them.
        viewPager.setPageTransformer(false, new ExpandingViewPagerTransformer());

        // Each constructor reference is the factory loadSection uses to build one item per entry
        // of the named section, so every list gets its own model type from the same file.
        showList(view, R.id.recycler_featured, new FeaturedGameAdapter(context, AppsFragment.loadSection(context, "games.json", "featured", FeaturedGameModel::new)));
        showList(view, R.id.recycler_action, new ActionGameAdapter(context, AppsFragment.loadSection(context, "games.json", "action", ActionGameModel::new)));
        showList(view, R.id.recycler_adventure, new AdventureGameAdapter(context, AppsFragment.loadSection(context, "games.json", "adventure", AdventureGameModel::new)));
        showList(view, R.id.recycler_arcade, new ArcadeGameAdapter(context, AppsFragment.loadSection(context, "games.json", "arcade", ArcadeGameModel::new)));
        showList(view, R.id.recycler_sports, new SportsGameAdapter(context, AppsFragment.loadSection(context, "games.json", "sports", SportsGameModel::new)));
        showList(view, R.id.recycler_strategy, new StrategyGameAdapter(context, AppsFragment.loadSection(context, "games.json", "strategy", StrategyGameModel::new)));
        return view;
    }

    private void showList(View view, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = view.findViewById(id);
        // Each list needs its own layout manager, since one manager can be attached to only one
        // RecyclerView, and a list without one lays out nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
