/*
 * Pages through banner images in a ViewPager, one page per file name in Photo. Glide loads each
 * image from Banner_URL followed by that name. instantiateItem adds the inflated page to the
 * container and returns it as the page key. isViewFromObject matches that key by equality, and
 * destroyItem removes the page again. No pager state is saved or restored.
 */
package com.example.sm2.myntra.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sm2.myntra.R;
import com.example.sm2.myntra.URL;

import java.util.ArrayList;

public class Dashboard_Sliding_Image_Adapter extends PagerAdapter {


    private Context context;
    private LayoutInflater inflater;
    String Links[];
    ArrayList<String> Photo = new ArrayList<String>();
    URL url = new URL();
    // constructor
    public Dashboard_Sliding_Image_Adapter(Activity context, ArrayList<String> Photo) {
        this.context = context;
        this.Photo = Photo;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return Photo.size();
    }
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // The page is inflated without attaching, so it can be added explicitly below. Index 0
        // places each new page first among the container's children.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        try {

            Glide
                    .with(context)
                    .load(url.Banner_URL + Photo.get(position))
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)    // Bypass
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// disk cache
                    .into(imageView);
            view.addView(imageLayout, 0);
            return imageLayout;
        }
        catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        return imageLayout;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    /**
     * Returning null, together with the empty restoreState, means the pager keeps no adapter state
     * across recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
