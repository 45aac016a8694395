package com.mitetra.android.messenger.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mitetra.android.messenger.Model.AppModel;
import com.mitetra.android.messenger.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistic tab: each stored app with its launch count and its share of all launches, read from
 * the database each time the view is made.
 */
public class StatisticFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DatabaseHandler database = new DatabaseHandler(getContext());
        List<AppModel> apps = database.GetAppList();
        int sum = database.getSum();
        int stored = database.getCount();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < stored; i++) {
            Cursor cursor = database.getCountValue(apps.get(i).getApp_id());
            int count = cursor.getInt(0);
            cursor.close();
            // The same truncated share as the Apps tab shows; no launches at all give 0%.
            int share = sum == 0 ? 0 : (int) (100.0 / sum * count);
            rows.add(apps.get(i).getApp_name() + ": " + count + (count == 0 || count == 1 ? " time, " : " times, ") + share + "%");
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return listView;
    }
}
