/*
 * Shows a list of ActionGameModel entries as cards, each with a game's name, URL and logo, and
 * opens GameRedirectActivity when a card is tapped. MyViewHolder finds each card's views once.
 * Binding then fills them from the model at that position and attaches a click listener. The
 * listener passes the URL and name on as the "url" and "appName" extras.
 */
package com.mitetra.android.messenger.Adapter;

import android.annotation.SuppressLint;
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
import com.mitetra.android.messenger.Model.ActionGameModel;
import com.mitetra.android.messenger.R;

import java.util.List;

public class ActionGameAdapter extends RecyclerView.Adapter<ActionGameAdapter.MyViewHolder> {
    private Context context;
    private List<ActionGameModel> appList;

    /**
     * Keeps the caller's list object itself, not a copy, so later changes the caller makes to it
     * appear once the RecyclerView is notified.
     */
    public ActionGameAdapter(Context context, List<ActionGameModel> appList) {
        this.context = context;
        this.appList = appList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Each card comes from not_install_app_layout, which must contain every id that
        // MyViewHolder looks up, or the bind step will find a null view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.not_install_app_layout,null);

        return new MyViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final ActionGameModel appInfo =appList.get(i);
        holder.name.setText(appInfo.getName());
        holder.url.setText(appInfo.getUrl());
        holder.imageView.setImageDrawable(appInfo.getApp_logo());
        // Every bind installs a new listener over the old one, so a reused card opens the game of
        // the row it now shows. The final appInfo ties the listener to this row's model.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GameRedirectActivity.class);
                // The next screen receives the URL and name only under the keys "url" and
                // "appName".
                intent.putExtra("url",appInfo.getUrl());
                intent.putExtra("appName",appInfo.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per list entry, so an empty list shows no cards.
        return appList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView name,url;
        public ImageView imageView;
        public CardView cardView;

        /**
         * The four views are found once when the card is created, so each bind only sets their
         * contents.
         */
        public MyViewHolder(View view){
            super(view);
            name = view.findViewById(R.id.tv_uninstall_app_name);
            imageView = view.findViewById(R.id.iv_uninstall_app_icon);
            cardView = view.findViewById(R.id.cardview);
            url = view.findViewById(R.id.tv_uninstall_app_url);
        }
    }
}
