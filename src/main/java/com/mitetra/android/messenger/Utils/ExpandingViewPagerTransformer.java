/*
 * Scales each ViewPager page by its distance from the centre, so the centred page is drawn at full
 * size and pages one width away shrink to 0.8.
 */
package com.mitetra.android.messenger.Utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

@SuppressLint("NewApi") public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {

         // Clamping keeps pages further than one width away at the minimum scale instead of giving
         // a negative factor.
         if(position < -1)
            position = -1;
        else if (position > 1)
            position = 1;
        float tempScale =  position < 0 ? 1 + position : 1 - position;
        float slope = MAX_SCALE - MIN_SCALE;
        // Example: position -0.5 gives tempScale 0.5 and a scale of 0.8 + 0.5 * 0.2 = 0.9.
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);


        // Below KitKat the parent is asked to lay out again after the scale changes.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }

    }

}
