/*
 * Pairs an image resource id with an optional URL. The constructor sets only the image, so url
 * stays null until setUrl is called.
 */
package com.mitetra.android.messenger.Model;

public class ViewPageModel {

    String url;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGame_image() {
        return game_image;
    }

    public ViewPageModel(int image) {

        this.game_image = image;
    }

    public void setGame_image(int game_image) {
        this.game_image = game_image;
    }

    int game_image;
}
