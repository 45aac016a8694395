/*
 * Feeds a RecyclerView from a list of StrategyGameModel. Each row shows a model's name, URL and
 * logo, and tapping the row's card starts GameRedirectActivity with that URL and name as extras.
 * Rows use the sports_game_layout layout and its view ids, and the holder looks them up once per
 * inflated view.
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
import com.mitetra.android.messenger.Model.StrategyGameModel;
import com.mitetra.android.messenger.R;

import java.util.List;

public class StrategyGameAdapter extends RecyclerView.Adapter<StrategyGameAdapter.MyViewHolder>
{
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it live, so a caller
     * that changes it must notify the adapter.
     */
    private List<StrategyGameModel> appList;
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

    public StrategyGameAdapter(Context context, List<StrategyGameModel> appList)
    {
        this.context = context;
        this.appList = appList;
    }

    @Override
    @NonNull
    public StrategyGameAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates sports_game_layout, so the ids looked up in MyViewHolder must exist in that
        // layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_layout, null);

        return new StrategyGameAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final StrategyGameAdapter.MyViewHolder holder, int position)
    {
        // position indexes appList directly and must be below getItemCount(). The final local lets
        // the click listener keep this row's model.
        final StrategyGameModel appInfo = appList.get(position);
        holder.name.setText(appInfo.getName());
        holder.url.setText(appInfo.getUrl());
        holder.imageView.setImageDrawable(appInfo.getApp_logo());
        // Setting a fresh listener on each bind stops a recycled holder from opening the game of
        // the row it showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send= new Intent(context,GameRedirectActivity.class);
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
