/*
 * Renders one grid cell per product from ten parallel string lists that share one index, and lets
 * the user open a product or mark it as a wish. getView fills the row's texts and image, makes an
 * image tap pass that position's values to ProductDetailsActivity, and wires the favourite toggle.
 * A toggle change goes through SetFavTag or RemoveFavTag, which check for an active connection
 * before calling the matching Api web service. The callback then picks the button's background
 * from the exact response text.
 */
package com.example.sm2.myntra.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sm2.myntra.Api;
import com.example.sm2.myntra.ProductDetailsActivity;
import com.example.sm2.myntra.R;
import com.example.sm2.myntra.URL;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductGridviewAdapter extends ArrayAdapter<String> {

    /**
     * Kept as an Activity rather than a plain Context because getView needs getLayoutInflater and
     * the tap handler calls overridePendingTransition.
     */
    private final Activity context;
    LinearLayout l1;

    /**
     * Element i of each of these ten lists describes the same product. The empty lists set here
     * are replaced in the constructor.
     */
    ArrayList<String> ALProductID = new ArrayList<>();
    ArrayList<String> ALCategoryID = new ArrayList<>();
    ArrayList<String> ALCategoryName = new ArrayList<>();
    ArrayList<String> ALSubCatProductID = new ArrayList<>();
    ArrayList<String> ALSubCatProductName = new ArrayList<>();
    ArrayList<String> ALProductName = new ArrayList<>();
    ArrayList<String> ALProductDesc = new ArrayList<>();
    ArrayList<String> ALProductImage = new ArrayList<>();
    ArrayList<String> ALProductPrice = new ArrayList<>();
    ArrayList<String> ALProductType = new ArrayList<>();

    /**
     * Its Product_URL is the base that grid image names are appended to.
     */
    URL url = new URL();

    /**
     * ProductsID goes to super, so its size is the item count the adapter reports. The other nine
     * lists are stored by reference, not copied, so later changes by the caller show up here. Each
     * must hold at least ProductsID.size() entries, or getView throws IndexOutOfBoundsException.
     */
    public ProductGridviewAdapter(Activity context, ArrayList<String> ProductsID,
                                  ArrayList<String> CategoryID, ArrayList<String> CategoryName, ArrayList<String> SubCatID,
                                  ArrayList<String> SubCatName, ArrayList<String> ProductName,
                                  ArrayList<String> ProductDesc, ArrayList<String> ProductImage,
                                  ArrayList<String> ProductPrice, ArrayList<String> ProductType) {
        super(context, R.layout.product_gridview_item, ProductsID);
        this.context = context;
        this.ALProductID = ProductsID;
        this.ALCategoryID = CategoryID;
        this.ALCategoryName = CategoryName;
        this.ALSubCatProductID = SubCatID;
        this.ALSubCatProductName = SubCatName;
        this.ALProductName = ProductName;
        this.ALProductDesc = ProductDesc;
        this.ALProductImage = ProductImage;
        this.ALProductPrice = ProductPrice;
        this.ALProductType = ProductType;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // With a null root the third argument has no effect, and the inflated layout's own root
        // view is returned unattached.
        View rowView = inflater.inflate(R.layout.product_gridview_item, null, true);
        final TextView txtProductName = (TextView) rowView.findViewById(R.id.txtProductName);
        final ImageView imgProduct = (ImageView) rowView.findViewById(R.id.imgProduct);
        final TextView txtProductPrice = (TextView) rowView.findViewById(R.id.txtProductPrice);
        final TextView txtProductType = (TextView) rowView.findViewById(R.id.txtProductType);
        // Each row's own favourite button, which the network callbacks below restyle.
        final ToggleButton button_favorite = (ToggleButton) rowView.findViewById(R.id.button_favorite);

        imgProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra is read from the lists at tap time using the captured position, so
                // the values are those the lists hold when tapped.
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("ProductID", ALProductID.get(position));
                intent.putExtra("CategoryID", ALCategoryID.get(position));
                intent.putExtra("CategoryName", ALCategoryName.get(position));
                intent.putExtra("SubCatID", ALSubCatProductID.get(position));
                intent.putExtra("SubCatName", ALSubCatProductName.get(position));
                intent.putExtra("ProductName", ALProductName.get(position));
                intent.putExtra("ProductDesc", ALProductDesc.get(position));
                intent.putExtra("ProductPrice", ALProductPrice.get(position));
                intent.putExtra("ProductType", ALProductType.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Replaces the default animation: the new screen slides in from the left while the
                // current one slides out to the right.
                context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        if (ALProductName.get(position).equals("")) {
            txtProductName.setText("");
        } else {
            txtProductName.setText(ALProductName.get(position));
        }

        // An empty price stays blank. Otherwise it gets a rupee prefix, so "499" is shown as
        // "₹:499".
        if (ALProductPrice.get(position).equals("")) {
            txtProductPrice.setText("");
        } else {
            txtProductPrice.setText("₹:" + ALProductPrice.get(position));
        }

        if (ALProductType.get(position).equals("")) {
            txtProductType.setText("");
        } else {
            txtProductType.setText(ALProductType.get(position));
        }

        // An empty image name loads the bundled noimage drawable. Otherwise the URL is Product_URL
        // + "/" + name, so the name "a.jpg" is loaded from Product_URL/a.jpg. The memory cache is
        // skipped while the disk cache keeps every version, so each bind decodes the image again,
        // from disk when it is already cached.
        if (ALProductImage.get(position).equals("")) {
            Glide
                    .with(context)
                    .load(R.drawable.noimage)
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProduct);
        } else {
            Glide
                    .with(context)
                    .load(url.Product_URL + "/" + ALProductImage.get(position))
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProduct);
        }

        // Each tap toggles the row's button: checked adds this row's product to the user's
        // wishes, unchecked removes it.
        button_favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // The position is captured per row, so the ID sent is the product this cell
                    // shows.
                    RemoveFavTag(ALProductID.get(position), button_favorite);
                } else {
                    SetFavTag(ALProductID.get(position), button_favorite);
                }
            }
        });

        return rowView;
    }

    /**
     * A null result from getActiveNetworkInfo means there is no active network. Without a
     * connected network a long error toast is shown and no request is made, and the icon keeps its
     * old background even though the toggle's checked state has already flipped.
     */
    void RemoveFavTag(String StrPID, ToggleButton button_favorite) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            RemoveFavTagData(StrPID, button_favorite);
        } else {
            TastyToast.makeText(context, "Network unavailable.Please try " +
                    "again later.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    /**
     * Only the product ID goes to removeCategoryTagDetail. The request runs asynchronously, and
     * Retrofit 1 delivers callbacks on Android's main thread, so success can restyle the button
     * directly. The outer try catches only exceptions thrown while building or queuing the call,
     * not those raised inside the callbacks.
     */
    private void RemoveFavTagData(final String StrPID, final ToggleButton button_favorite) {
        try {
            Api.Webservice_Link().removeCategoryTagDetail(StrPID, new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        // Success means an exact match on the response's toString. Any other body,
                        // including differently worded text, restores the selected icon.
                        if (o.toString().equals("{ResponseMessage=Successfully Deleted}")) {
                            button_favorite.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish));
                        } else {
                            button_favorite.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_select));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure only the stack trace is logged. The icon does not change.
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same connectivity check as RemoveFavTag: without a connection only the error toast
     * is shown.
     */
    void SetFavTag(String StrPID, ToggleButton button_favorite) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            SetFavTagData(StrPID, button_favorite);
        } else {
            TastyToast.makeText(context, "Network unavailable.Please try " +
                    "again later.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    private void SetFavTagData(final String StrPID, final ToggleButton button_favorite) {
        try {
            // The user ID comes from the "UserData" preferences. If that key is absent, an empty
            // string is sent as the user ID.
            SharedPreferences sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
            String UserID = sharedPreferences.getString("UserID", "");

            Api.Webservice_Link().setCategoryTagDetail(StrPID, UserID, new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        // Only this exact text counts as inserted. Any other body keeps the
                        // unselected icon.
                        if (o.toString().equals("{ResponseMessage=Successfully Inserted}")) {
                            button_favorite.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_select));
                        } else {
                            button_favorite.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // As with removal, only the stack trace is logged and the icon stays as it
                    // was.
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
