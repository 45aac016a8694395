/*
 * Holds one entry of the "adventure" section that GamesFragment reads from games.json. The
 * constructor sets all three fields, and with no setters they never change afterwards.
 */
package com.mitetra.android.messenger.Model;

import android.graphics.drawable.Drawable;

/**
 * A game: its name, url (the game page's address) and logo.
 */
public class AdventureGameModel {

    private String name;
    private String url;
    private Drawable app_logo;

    public AdventureGameModel(String name, String url, Drawable app_logo) {
        this.name = name;
        this.url = url;
        this.app_logo = app_logo;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Drawable getApp_logo() {
        return app_logo;
    }
}
