package com.mitetra.android.messenger.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "url" extra in a WebView, titled by the "appName" extra when one is sent.
 */
public class GameRedirectActivity extends Activity {

    /** The extra that holds the title. */
    protected String titleExtra = "appName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(titleExtra);
        if (title != null) {
            setTitle(title);
        }
        WebView webView = new WebView(this);
        // Web games need JavaScript, and their links stay in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
