/*
 * Loads a banner ad into the given AdView as soon as an instance is built, then attaches a
 * listener that shows the view when an ad arrives and hides it when the request fails.
 */
package com.mitetra.android.messenger.Utils;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Banneradds {


    private AdView adView;
    public Banneradds(AdView adView) {
        this.adView=adView;
        BannerAddsLoad();
        BannerAddsActionListener();
    }

    public void BannerAddsLoad()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void BannerAddsActionListener()
    {
        // Visibility follows the latest load result, and GONE also removes the space the banner
        // would take in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }
        });

    }
}
