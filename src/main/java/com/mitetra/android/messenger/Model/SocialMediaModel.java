package com.mitetra.android.messenger.Model;

import android.graphics.drawable.Drawable;

/**
 * A social media app: its name, url (the app's package name) and logo.
 */
public class SocialMediaModel {

    private String name;
    private String url;
    private Drawable app_logo;

    public SocialMediaModel(String name, String url, Drawable app_logo) {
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
