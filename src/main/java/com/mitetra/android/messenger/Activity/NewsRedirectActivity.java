package com.mitetra.android.messenger.Activity;

/**
 * Shows the article of the "url" extra, titled by the "title" extra.
 */
public class NewsRedirectActivity extends GameRedirectActivity {

    public NewsRedirectActivity() {
        titleExtra = "title";
    }
}
