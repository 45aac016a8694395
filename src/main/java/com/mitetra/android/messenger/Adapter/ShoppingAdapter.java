/*
 * Turns ShoppingModel entries into cards whose name, url text and logo are filled on each bind.
 * The card's click listener is replaced on every bind, so a card reused by the RecyclerView opens
 * the entry now at its position, not the one it first showed. A tap passes the entry's name and
 * url to AppsFragment.openApp, which chooses between launching and a message. The adapter keeps
 * the caller's context and list as given, and its count follows that list.
 */
package com.mitetra.android.messenger.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetra.android.messenger.Fragment.AppsFragment;
import com.mitetra.android.messenger.Model.ShoppingModel;
import com.mitetra.android.messenger.R;

import java.util.List;

/**
 * Lists shopping apps as cards. Tapping a card opens the app, or tells that it is missing.
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.MyViewHolder> {
    private Context context;
    private List<ShoppingModel> appList;

    public ShoppingAdapter(Context context, List<ShoppingModel> appList) {
        this.context = context;
        this.appList = appList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Same card layout and view ids as NewsAdapter and SocialMediaAdapter, so a change to the
        // layout affects all three.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.not_install_app_layout,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Final so the click listener made below holds this bind's entry.
        final ShoppingModel appInfo =appList.get(i);
        holder.name.setText(appInfo.getName());
        holder.url.setText(appInfo.getUrl());
        holder.imageView.setImageDrawable(appInfo.getApp_logo());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url is the app's package name.
                AppsFragment.openApp(context, appInfo.getName(), appInfo.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView name,url;
        public ImageView imageView;
        public CardView cardView;

        public MyViewHolder(View view){
            super(view);
            name = view.findViewById(R.id.tv_uninstall_app_name);
            imageView = view.findViewById(R.id.iv_uninstall_app_icon);
            cardView = view.findViewById(R.id.cardview);
            url = view.findViewById(R.id.tv_uninstall_app_url);
        }
    }
}
