/*
 * Pages through gallery pictures with a caption under each, reading the file name and the caption
 * at the same index of two lists. The page count follows IMAGES, so Title must be at least as
 * long. An empty file name shows the bundled no-image drawable. Any other name is loaded by Glide
 * from Gallery_URL followed by that name. Each page is added to the container and returned as its
 * own key, which isViewFromObject matches and destroyItem removes.
 */
package com.example.sm2.myntra.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sm2.myntra.R;
import com.example.sm2.myntra.URL;

import java.util.ArrayList;

public class GalleryImage_Adapter extends PagerAdapter {


    ArrayList<String> IMAGES = new ArrayList<String>();
    ArrayList<String> Title = new ArrayList<String>();
    private Context context;
    private LayoutInflater inflater;
    String Links[];
    URL url = new URL();
    // constructor
    public GalleryImage_Adapter(Context context, ArrayList<String> IMAGES, ArrayList<String> Title) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.Title = Title;
        inflater = LayoutInflater.from(context);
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
    public Object instantiateItem(final ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.galleryimages_layout, view, false);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        TextView textView = (TextView) imageLayout.findViewById(R.id.txt1);
        try {

            // If Title is shorter than IMAGES, this get throws IndexOutOfBoundsException. Only
            // OutOfMemoryError is caught here.
            if(Title.get(position).equals("")){
                textView.setText("");
            }
            else
            {
                textView.setText(Title.get(position));
            }

            if(IMAGES.get(position).equals(""))
            {
                // An empty file name would give a bare base URL, so the bundled placeholder is
                // loaded instead.
                Glide
                        .with(context)
                        .load(R.drawable.noimage)
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)    // Bypass
                        .fitCenter()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)// disk cache
                        .into(imageView);
            }
            else
            {
                // The image is skipped in the memory cache but kept on disk, so returning to a
                // page reads it from disk rather than the network.
                Glide
                        .with(context)
                        .load(url.Gallery_URL  + IMAGES.get(position))
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)    // Bypass
                        .fitCenter()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)// disk cache
                        .into(imageView);
            }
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
     * Returning null, together with the empty restoreState, means no pager state survives
     * recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
