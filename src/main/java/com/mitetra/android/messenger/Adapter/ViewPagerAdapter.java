package com.mitetra.android.messenger.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitetra.android.messenger.Activity.GameRedirectActivity;
import com.mitetra.android.messenger.Model.ViewPageModel;

import java.util.List;

/**
 * Endless image pager. getCount returns Integer.MAX_VALUE so swiping never reaches an end, and
 * pages are plain ImageViews built in code.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * pos is the index into image of the page being made: its position, wrapped around the images.
     */
    private int pos=0;
    private List<ViewPageModel> viewPager;
    private LayoutInflater layoutInflater;
    int [] image ;

    public ViewPagerAdapter(int [] image, Context context) {
        this.image = image ;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        container.addView(imageView);
        pos = position % image.length;
        // image must not be empty, or the modulo above throws ArithmeticException.
        imageView.setImageResource(image[pos]);
        // index of the image shown on this page, used when it is clicked
        final int shownPos = pos;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only image indexes 0 to 4 have a game link. A tap on an image at index 5 or more
                // does nothing.
                if(shownPos==0) {
                    openGame("https://games.gamezop.com/g/BJL_Vm-yF?id=YOUR_GAMEZOP_PARTNER_ID");
                }
                else if(shownPos==1) {
                    openGame("https://games.gamezop.com/g/rJXlRtBWd4?id=YOUR_GAMEZOP_PARTNER_ID");
                }
                else if(shownPos==2) {
                    openGame("https://games.gamezop.com/g/S1kGWUim8Ux?id=YOUR_GAMEZOP_PARTNER_ID");
                }
                else if(shownPos==3) {
                    openGame("https://games.gamezop.com/g/BJm9VfCmp?id=YOUR_GAMEZOP_PARTNER_ID");
                }
                else if(shownPos==4) {
                    openGame("https://games.gamezop.com/g/SJghvtd2_?id=YOUR_GAMEZOP_PARTNER_ID");
                }
            }
        });
        return imageView;
    }

    /**
     * Starts GameRedirectActivity with s as the "url" extra.
     */
    private void openGame(String s) {
        Intent send= new Intent(context,GameRedirectActivity.class);
        send.putExtra("url", s);
        context.startActivity(send);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // This makes the pager effectively unbounded. The page position, wrapped, picks the image.
        return Integer.MAX_VALUE;
    }
}
