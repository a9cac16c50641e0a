/*
 * Supplies a pager with one image page for each string in the list it is given. instantiateItem
 * inflates a page, loads its image with Glide, adds the page to the container and returns the page
 * view itself as the key. isViewFromObject compares views against that key, and destroyItem
 * removes it. No pager state is saved or restored.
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

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<String> IMAGES = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    String[] Links;

    URL url = new URL();

    /**
     * The list is kept by reference, and getCount reads its size on every call.
     */
    public SlidingImage_Adapter(Activity activity, ArrayList<String> Images) {
        this.context = activity;
        IMAGES = Images;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        try {
            // An empty name loads the noimage drawable. Otherwise the name is appended to
            // Product_URL with no "/" in between, so "a.jpg" becomes Product_URL + "a.jpg", and
            // the base or the name must supply the separator.
            if (IMAGES.get(position).equals("")) {
                Glide
                        .with(context)
                        .load(R.drawable.noimage)
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                Glide
                        .with(context)
                        .load(url.Product_URL + IMAGES.get(position))
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // This runs inside the try. If an OutOfMemoryError is caught before it, the page is
            // returned without being added to the container.
            view.addView(imageLayout, 0);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the page view as its key, equality between that view and
        // the key decides the match.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null gives the pager no adapter state to keep, and restoreState ignores whatever
     * it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
