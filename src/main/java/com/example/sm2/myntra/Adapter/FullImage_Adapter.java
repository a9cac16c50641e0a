/*
 * Pages through images bundled with the app. Each string in IMAGES is a drawable resource ID
 * written as decimal text, and the page count is the array length. Each page is added to the
 * container and returned as its own key, which isViewFromObject matches and destroyItem removes.
 * No pager state is saved.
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

import com.example.sm2.myntra.R;

public class FullImage_Adapter extends PagerAdapter {


    private String[] IMAGES;
    private Context context;
    private LayoutInflater inflater;
    String Links[];

    // constructor
    public FullImage_Adapter(Activity context, String[] IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return IMAGES.length;
    }
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        try {

            // parseInt throws NumberFormatException on text that is not a number. The
            // OutOfMemoryError catch below does not cover that.
            imageView.setImageResource(Integer.parseInt(IMAGES[position]));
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
    @Override
    public Parcelable saveState() {
        return null;
    }
}
