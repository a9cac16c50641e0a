/*
 * Shows wishlist entries as cards, each with a round logo, a title and a subtitle. Every field
 * comes from parallel string lists that share one index per entry. The card count comes from the
 * category-detail ID list, so every other list read here must be at least that long. Values arrive
 * as text, with the word "null" marking a missing value, which is shown as blank text or as the
 * no-image drawable. A tap stores the entry's category ID in the "UserData" preferences and opens
 * MensProductsActivity with the entry's organization details as extras.
 */
package com.example.sm2.myntra.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sm2.myntra.MensProductsActivity;
import com.example.sm2.myntra.R;
import com.example.sm2.myntra.URL;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Custom_Adapter_Wish extends RecyclerView.Adapter<Custom_Adapter_Wish.ViewHolder> {

    Context context;
    private static LayoutInflater inflater = null;
    private Activity activity;
    ArrayList<String> ALCategoryDetailID = new ArrayList<>();
    ArrayList<String> ALCategoryName = new ArrayList<>();
    ArrayList<String> ALTitle = new ArrayList<>();
    ArrayList<String> ALSubTitle = new ArrayList<>();
    ArrayList<String> ALOrganizationName = new ArrayList<>();
    ArrayList<String> ALDescription = new ArrayList<>();
    ArrayList<String> ALAddress = new ArrayList<>();
    ArrayList<String> ALStartDate = new ArrayList<>();
    ArrayList<String> ALEndDate = new ArrayList<>();
    ArrayList<String> ALPrice = new ArrayList<>();
    ArrayList<String> ALOrganizationUserID = new ArrayList<>();
    ArrayList<String> ALItemName = new ArrayList<>();
    ArrayList<String> ALItemDescription = new ArrayList<>();
    ArrayList<String> ALItemType = new ArrayList<>();
    ArrayList<String> ALItemTestType = new ArrayList<>();
    ArrayList<String> ALCategoryID = new ArrayList<>();
    ArrayList<String> ALItemImage = new ArrayList<>();
    ArrayList<String> ALLogo = new ArrayList<>();
    ArrayList<String> ALLatiude = new ArrayList<>();
    ArrayList<String> ALLongitude = new ArrayList<>();
    ArrayList<String> ALOrganizationMobileNo = new ArrayList<>();
    ArrayList<String> ALOrganizationAddress = new ArrayList<>();
    ArrayList<String> ALOrganizationDescription = new ArrayList<>();
    ArrayList<String> ALMobileNo = new ArrayList<>();
    ArrayList<String> ALEmail = new ArrayList<>();

    /**
     * Supplies Category_URL, the base address that each logo file name is appended to.
     */
    URL url = new URL();


    public Custom_Adapter_Wish(Context context, ArrayList<String> ALCategoryDetailID,ArrayList<String> ALCategoryName,
                               ArrayList<String> ALTitle, ArrayList<String> ALSubTitle, ArrayList<String> ALOrganizationName,
                                ArrayList<String> ALDescription, ArrayList<String> ALAddress, ArrayList<String> ALStartDate,
                               ArrayList<String> ALEndDate, ArrayList<String> ALPrice, ArrayList<String> ALOrganizationUserID,
                               ArrayList<String> ALCategoryID, ArrayList<String> ALLogo, ArrayList<String> ALLatiude, ArrayList<String> ALLongitude,
                               ArrayList<String> ALOrganizationMobileNo, ArrayList<String> ALOrganizationAddress, ArrayList<String> ALOrganizationDescription,
                               ArrayList<String> ALMobileNo, ArrayList<String> ALEmail ) {
        // Each adapter keeps its own screen's context for Glide and clicks.
        this.context = context;
        // The lists are kept by reference, not copied. A caller that changes them must notify the
        // adapter before the cards show the change.
        this.ALCategoryDetailID = ALCategoryDetailID;
        this.ALCategoryName = ALCategoryName;
        this.ALTitle = ALTitle;
        this.ALSubTitle = ALSubTitle;
        this.ALOrganizationName = ALOrganizationName;
        this.ALDescription = ALDescription;
        this.ALAddress = ALAddress;
        this.ALStartDate = ALStartDate;
        this.ALEndDate = ALEndDate;
        this.ALPrice = ALPrice;
        this.ALOrganizationUserID = ALOrganizationUserID;
        this.ALCategoryID = ALCategoryID;
        this.ALLogo = ALLogo;
        this.ALLatiude = ALLatiude;
        this.ALLongitude = ALLongitude;
        this.ALOrganizationMobileNo = ALOrganizationMobileNo;
        this.ALOrganizationAddress = ALOrganizationAddress;
        this.ALOrganizationDescription = ALOrganizationDescription;
        this.ALMobileNo = ALMobileNo;
        this.ALEmail = ALEmail;

    }

    @Override
    public Custom_Adapter_Wish.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the card root's own layout params, so the
        // RecyclerView's layout manager supplies its defaults.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_wishlist, null);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        // A literal "null" title shows as blank. Any other title has its surrounding spaces
        // trimmed.
        if (ALTitle.get(i).equals("null")) {
            viewHolder.txtTitle.setText("");
        } else {
            viewHolder.txtTitle.setText(ALTitle.get(i).trim());
        }

        // A "null" logo loads the bundled no-image drawable. Otherwise the file name is appended
        // to Category_URL, so "x.png" loads Category_URL followed by "x.png".
        if(ALLogo.get(i).equals("null")){

            // Glide skips its memory cache here but caches on disk, so a logo that is shown again
            // is read from disk rather than fetched again.
            Glide
                    .with(context)
                    .load(R.drawable.noimage)
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)    // Bypass
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// disk cache
                    .into(viewHolder.imgLogo);
        }
        else
        {

            Glide
                    .with(context)
                    .load(url.Category_URL + ALLogo.get(i))
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)    // Bypass
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// disk cache
                    .into(viewHolder.imgLogo);
        }

        // For the Restaurant category the organization name replaces the title set above. This
        // must stay after the title code, because the later setText wins.
        if(ALCategoryName.get(i).equals("Restaurant")) {
            viewHolder.txtTitle.setText(ALOrganizationName.get(i));
        }


        if (ALSubTitle.get(i).equals("null")) {
            viewHolder.txtSubTitle.setText("");
        } else {
            viewHolder.txtSubTitle.setText(ALSubTitle.get(i).trim());
        }

        // A restaurant likewise shows its address as the subtitle, overriding SubTitle, with
        // "null" shown as blank.
        if(ALCategoryName.get(i).equals("Restaurant")) {
            if (ALAddress.get(i).equals("null")) {
                viewHolder.txtSubTitle.setText("");
            } else {
                viewHolder.txtSubTitle.setText(ALAddress.get(i).trim());
            }
        }


        // The listener captures position i from this bind. It picks the right entry only while the
        // lists keep their order.
        viewHolder.r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, MensProductsActivity.class);
                    // commit() writes the preference before returning, so the category ID is saved
                    // before startActivity runs.
                    SharedPreferences.Editor editor = context.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
                    editor.putString("CategoryID", ALCategoryID.get(i));
                    editor.commit();
                    intent.putExtra("OrganizationUserID", ALOrganizationUserID.get(i));
                    intent.putExtra("CategoryDetailID", ALCategoryDetailID.get(i));
                    intent.putExtra("OrganizationName", ALOrganizationName.get(i));
                    intent.putExtra("Address", ALAddress.get(i));
                    intent.putExtra("Desc", ALOrganizationDescription.get(i));
                    intent.putExtra("MobNo", ALMobileNo.get(i));
                    intent.putExtra("Logo", ALLogo.get(i));
                    intent.putExtra("Latt", ALLatiude.get(i));
                    intent.putExtra("Long", ALLongitude.get(i));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // The card count follows this list alone, so the other lists read in onBindViewHolder must
        // be at least as long.
        return ALCategoryDetailID.size();

    }

    /**
     * Looks up the card's views once, so each bind only sets text, the logo and the click
     * listener.
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtSubTitle;
        public RelativeLayout r1;
        public CircleImageView imgLogo;

        public ViewHolder(View v) {
            super(v);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtSubTitle = (TextView)  v.findViewById(R.id.txtSubTitle);
            r1 = (RelativeLayout)  v.findViewById(R.id.r1);
            imgLogo = (CircleImageView)  v.findViewById(R.id.imgLogo);
        }


    }
}
