package com.mitetra.android.messenger.Adapter;

import android.view.View;

/**
 * Told of a tap on a list row. AppAdapter passes the row's 1-based id, the new count and the new
 * share of launches.
 */
public interface OnItemClick {
    void onItemClick(View view, int position, int type, int id);
}
