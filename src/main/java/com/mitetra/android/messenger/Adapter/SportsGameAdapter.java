/*
 * Feeds a RecyclerView from a list of SportsGameModel. Each row shows a model's name, URL and
 * logo, and tapping the row's card opens GameRedirectActivity with that URL and name as extras.
 * The view holder looks its four child views up once, so binding only sets their values.
 */
package com.mitetra.android.messenger.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetra.android.messenger.Activity.GameRedirectActivity;
import com.mitetra.android.messenger.Model.SportsGameModel;
import com.mitetra.android.messenger.R;

import java.util.List;

public class SportsGameAdapter extends RecyclerView.Adapter<SportsGameAdapter.MyViewHolder>
{
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it live, so a caller
     * that changes the list must notify the adapter.
     */
    private List<SportsGameModel> appList;
    /**
     * Used on every click both to build the redirect Intent and to start it.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView name;
        public TextView url;
        public ImageView imageView;
        public CardView cardView;

        public MyViewHolder(View view)
        {
            super(view);
            this.name = view.findViewById(R.id.tv_uninstall_app_name);
            this.imageView = view.findViewById(R.id.iv_uninstall_app_icon);
            this.cardView = view.findViewById(R.id.cardview);
            this.url = view.findViewById(R.id.tv_uninstall_app_url);
        }
    }

    public SportsGameAdapter(Context context, List<SportsGameModel> appList)
    {
        this.context = context;
        this.appList = appList;
    }

    @Override
    @NonNull
    public SportsGameAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_layout, null);

        return new SportsGameAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SportsGameAdapter.MyViewHolder holder, int position)
    {
        // position indexes appList directly, so it must be below getItemCount(). appInfo is final
        // so the click listener captures this row's model.
        final SportsGameModel appInfo = appList.get(position);
        holder.name.setText(appInfo.getName());
        holder.url.setText(appInfo.getUrl());
        holder.imageView.setImageDrawable(appInfo.getApp_logo());
        // A new listener replaces the old one on each bind, so a recycled holder never opens the
        // previous row's game.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send= new Intent(context,GameRedirectActivity.class);
                // The row's values travel under the keys "url" and "appName", and whatever reads
                // them must use the same keys.
                send.putExtra("url", appInfo.getUrl());
                send.putExtra("appName", appInfo.getName());
                context.startActivity(send);
            }
        });
    }

    @Override
    public int getItemCount(){
        return appList.size();
    }
}
