/*
 * Shows one product's detail screen. Name, price, description and type come from the launching
 * Intent. Images, sizes and colours are fetched in a chain of web calls, each started from the
 * previous call's success callback. The images fill an auto-scrolling pager with a row of
 * indicator dots, while sizes and colours become tappable rows whose taps store the chosen IDs in
 * StrSizeID and StrColorID. Those IDs, the product ID and the stored user ID are sent by the
 * inquiry call, which first requires a logged-in user. Add to cart writes a row through DBHelper
 * and opens the cart screen, and the wish-list button opens the wish-list screen.
 */
package com.example.sm2.myntra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sm2.myntra.Adapter.SlidingImage_Adapter;
import com.github.demono.AutoScrollViewPager;
import com.google.gson.internal.LinkedTreeMap;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailsActivity extends AppCompatActivity {
    /**
     * Given an adapter over ALProductImage once the image call succeeds; its page changes drive
     * the dot indicator.
     */
    private AutoScrollViewPager Pager;
    /**
     * Four copies of the no-image drawable's resource ID, each turned into a string. Only the
     * first entry is read, as the image saved with each cart row.
     */
    private static final String[] IMAGES = new String[]
            {
                    String.valueOf(R.drawable.noimage),
                    String.valueOf(R.drawable.noimage),
                    String.valueOf(R.drawable.noimage),
                    String.valueOf(R.drawable.noimage)
            };

    /**
     * Read with mPName, mPPrice and mPType by initView, which takes entry i of each array for the
     * i-th item, so those arrays must be at least as long as this one.
     */
    private int[] mImgIds;
    TextView txtPName, txtPPrice, tvProductDetailsValues, tvProductSizeValues, tvProductSize, tvProductColor;
    TextViewEx txtDesc;
    /**
     * Size ID of the last tapped size row, or "" until one is tapped; sent with the inquiry as it
     * stands.
     */
    String StrSizeID = "";
    ArrayList<String> ALProductID = new ArrayList<>();
    ArrayList<String> ALProductName = new ArrayList<>();
    ArrayList<String> ALProductPrice = new ArrayList<>();
    ArrayList<String> ALProductDesc = new ArrayList<>();
    ArrayList<String> ALProductImage = new ArrayList<>();
    ArrayList<String> ALProductSize = new ArrayList<>();
    /**
     * Kept at the same index as ALProductSize: row i of the size table fills entry i of both, and
     * the size row at position i reads its ID from here.
     */
    ArrayList<String> ALProductSizeID = new ArrayList<>();
    ArrayList<String> ALProductColor = new ArrayList<>();
    ArrayList<String> ALProductColorID = new ArrayList<>();
    /**
     * Entry i is the image name of colour i, in step with ALProductColorID and ALProductColor; an
     * empty name makes initColorView load the no-image drawable instead.
     */
    ArrayList<String> ALColorImage = new ArrayList<>();
    ArrayList<String> ALProductType = new ArrayList<>();
    ArrayList<String> ALProductCode = new ArrayList<>();
    private HorizontalScrollView horizontalScrollView;
    private HorizontalScrollView HScrollviewSize;
    private LinearLayout LinOtherProducts, LinSize, LinColor,pager_indicator;
    private LayoutInflater mInflater;
    private String[] mPName;
    private String[] mPPrice;
    private String[] mPType;
    URL url = new URL();
    private ProgressDialog dialog;
    private Toolbar toolbar;
    /**
     * strUserID is read again from preferences on each add-to-cart tap; StrUserID is read again on
     * each confirmed inquiry and is the one sent with it.
     */
    String strProductID, strProductName, strProductPrice, strUserID, StrUserID = "";
    ImageView imgInquiry;
    DBHelper db;
    Button btnAddToCart, btnWishList;
    /**
     * Colour ID of the last tapped colour row, or "" until one is tapped; sent with the inquiry as
     * it stands.
     */
    String StrColorID = "";
    /**
     * One indicator dot per product image; dotsCount is the image count at the time the dots were
     * built, and the page listener loops up to it.
     */
    private ImageView[] dots;
    private int dotsCount;
    /**
     * Wires the views and button handlers, fills the text fields from the Intent extras, then
     * starts the image, size and colour fetch chain. control_initilize must run before any
     * listener is set, since the listeners use the fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Product details");
        db = new DBHelper(getApplicationContext());
        control_initilize();

        // Kept for inflating the size, colour and other-product rows later, inside the fetch
        // callbacks.
        mInflater = LayoutInflater.from(this);

        imgInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button is labelled No and has an empty handler, so it only closes
                // the dialog; the negative button, labelled Yes, carries the inquiry.
                AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailsActivity.this);
                builder.setTitle("Inquiry");
                builder.setMessage("Are you sure you want to inquiry this product?");
                builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user ID is read at tap time, so a login made on another screen is
                        // seen here; an empty value means no user is stored.
                        SharedPreferences preferences = getSharedPreferences("UserData",
                                Context.MODE_PRIVATE);
                        StrUserID = preferences.getString("UserID", "");
                        if (StrUserID.equals("")) {
                            // With no stored user the login screen opens and this screen finishes,
                            // so no inquiry is sent.
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left,
                                    android.R.anim.slide_out_right);
                            finish();
                        } else {
                            SET_Inquiry(true);
                        }
                    }
                });
                builder.show();
            }
        });

        Pager = (AutoScrollViewPager) findViewById(R.id.pager);
        Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset first and then only the selected page's dot is marked, so one
                // dot stays highlighted; dots holds one entry per image and the pager has one page
                // per image.
                for(int i = 0; i< dotsCount; i++){
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
                }
                dots[position].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Used by every fetch and by the inquiry and cart calls.
        strProductID = getIntent().getStringExtra("ProductID");

        // Each of these four extras must be present, since equals is called on the value; the
        // literal text "null" is shown as an empty field rather than printed.
        if(getIntent().getStringExtra("ProductName").equals("null")){
            txtPName.setText("");
        }else{
            txtPName.setText(getIntent().getStringExtra("ProductName"));
        }
        if(getIntent().getStringExtra("ProductPrice").equals("null")){
            txtPPrice.setText("");
        }else{
            // Shown as the rupee sign, a colon and the raw price, e.g. "150" becomes "₹:150".
            txtPPrice.setText("\u20B9"+":"+getIntent().getStringExtra("ProductPrice"));
        }
        if(getIntent().getStringExtra("ProductDesc").equals("null")){
            txtDesc.setText("");
        }else{
            txtDesc.setText(getIntent().getStringExtra("ProductDesc"),true);
        }
        // Here the text checked for is the literal "ProductType", not "null".
        if(getIntent().getStringExtra("ProductType").equals("ProductType")){
            tvProductDetailsValues.setText("");
        }else{
            tvProductDetailsValues.setText(getIntent().getStringExtra("ProductType"));
        }

        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is taken from the shown text, which is "" when the extra was "null".
                strProductName = txtPName.getText().toString();
                // The product's own price, not the shown "₹:" text, so the cart can add it up.
                strProductPrice = getIntent().getStringExtra("ProductPrice");
                // The row is kept under the stored user, "" for a Guest, as the cart reads it.
                strUserID = getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("UserID", "");
                try {
                    // The quantity is stored as "1". On success the cart screen opens and this one
                    // finishes; any exception is only logged and the user stays here.
                    db.AddToCart(strProductID, strProductName, strProductPrice, IMAGES[0], strUserID, "1");
                    Toast.makeText(ProductDetailsActivity.this, "inserted", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), AddToCart2Activity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),WishListActivity.class);
                // CLEAR_TOP brings an existing wish-list screen in this task forward and closes
                // the screens above it instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // Starts the chain: images, then sizes, then colours, each fetch begun from the previous
        // success callback.
        GET_Product(true);
    }

    /**
     * Sends the inquiry only when an active network is both available and connected; otherwise
     * only a toast is shown.
     */
    void SET_Inquiry(boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            SET_InquiryTask();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Network unavailable.Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void SET_InquiryTask() {
        try {
            // Any exception while building the loader is logged and the request is still sent.
            dialog = new ProgressDialog(ProductDetailsActivity.this);
            // A transparent background, so only the loader layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All four values go as they stand at call time; size and colour are "" unless a row was
        // tapped.
        Api.Webservice_Link().Set_Inquiry(StrUserID,strProductID,StrSizeID,StrColorID, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                try {
                    // Success is recognised by comparing the whole response map's toString text,
                    // so a change in wording or any extra key counts as not sent.
                    if (o.toString().equals("{ResponseMessage=Inquiry Send Successfully}")) {
                        TastyToast.makeText(getApplicationContext(), "Send Inquiry", TastyToast.LENGTH_LONG, 1);
                        // After a sent inquiry the screen finishes; the loader is dismissed just
                        // below in both branches.
                        finish();
                    } else {
                        TastyToast.makeText(getApplicationContext(), "Not Send", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // The catch also dismisses, so an unexpected response body does not leave the
                    // loader showing.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or HTTP failure only closes the loader and logs; no message reaches
                // the user.
                dialog.dismiss();
                error.printStackTrace();
            }
        });
    }

    /**
     * Builds one dot per loaded image and adds each to the indicator row with 4 pixels of margin
     * left and right. The first dot starts selected to match the pager's first page.
     */
    private void setUiPageViewController() {
        dotsCount = ALProductImage.size();
        dots = new ImageView[dotsCount];

        for(int i = 0; i < dotsCount; i++){
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        // Guards the empty case: with no images there is no dot to select.
        if (dotsCount > 0) {
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
        }
    }

    /**
     * Looks up every view the handlers and callbacks read, except the pager, which onCreate looks
     * up itself.
     */
    public void control_initilize() {
        txtPName = (TextView) findViewById(R.id.txtPName);
        txtPPrice = (TextView) findViewById(R.id.txtPPrice);
        txtDesc = (TextViewEx) findViewById(R.id.txtDesc);
        tvProductDetailsValues = (TextView) findViewById(R.id.tvProductDetailsValues);
        tvProductSizeValues = (TextView) findViewById(R.id.tvProductSizeValues);
        tvProductSize = (TextView) findViewById(R.id.tvProductSize);
        tvProductColor = (TextView) findViewById(R.id.tvProductColor);
        btnAddToCart = (Button) findViewById(R.id.btnAddToCart);
        btnWishList = (Button) findViewById(R.id.btnWishList);
        imgInquiry = (ImageView) findViewById(R.id.imgInquiry);
        LinOtherProducts = (LinearLayout) findViewById(R.id.LinOtherProducts);
        LinSize = (LinearLayout) findViewById(R.id.LinSize);
        LinColor = (LinearLayout) findViewById(R.id.LinColor);
        pager_indicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
    }

    /**
     * Same network check as SET_Inquiry, gating the image fetch; without a network the chain never
     * starts and sizes and colours stay empty.
     */
    void GET_Product(boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            GET_Product_Data();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Network unavailable.Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_Product_Data() {
        try {
            // This loader stays up until the image call returns; the size and colour failure
            // handlers dismiss the same field.
            dialog = new ProgressDialog(ProductDetailsActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Cleared before the call so a repeated fetch does not append to earlier images.
            ALProductImage.clear();
            Api.Webservice_Link().Get_ProductImageDetail(strProductID, new Callback<Object>() {
                public void success(Object o, Response response) {
                    try {
                        // An empty result arrives as a map whose toString is this exact text; the
                        // pager then gets no adapter and no dots are built.
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            // Gson decodes the body into LinkedTreeMaps; rows sit in the list
                            // under "Table", and each row's "Image" value is kept as text.
                            LinkedTreeMap gsonObj = (LinkedTreeMap) o;
                            List PList = (List) gsonObj.get("Table");
                            for (int i = 0; i < PList.size(); i++) {
                                LinkedTreeMap PData = (LinkedTreeMap) PList.get(i);
                                ALProductImage.add(String.valueOf(PData.get("Image")));
                            }
                            // The adapter gets the filled list, and the dots are built after it,
                            // so their count matches the pages.
                            Pager.setAdapter(new SlidingImage_Adapter(ProductDetailsActivity.this, ALProductImage));
                            setUiPageViewController();
                            Pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                            dialog.dismiss();
                        }
                        // Sizes are fetched whether or not images were found, but not after an
                        // exception above.
                        GET_Product_size(true);
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed image call ends the chain here: no size or colour fetch follows.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Network gate for the size fetch, reached only from the image callback.
     */
    void GET_Product_size(boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            GET_Product_size_Data();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Network unavailable.Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_Product_size_Data() {
        try {
            // Both lists are cleared together so their indexes stay aligned.
            ALProductSize.clear();
            ALProductSizeID.clear();
            Api.Webservice_Link().Get_ProductSizeDetail(strProductID, new Callback<Object>() {
                public void success(Object o, Response response) {
                    try {
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            // substring(2) leaves "1F629", which base 16 parses to the code point
                            // 128553; getEmojiByUnicode turns it into text appended to the
                            // message.
                            int unicode = Integer.parseInt("U+1F629".substring(2),16);
                            String emoji = getEmojiByUnicode(unicode);
                            tvProductSize.setText("Size not available"+emoji);
                            tvProductSize.setVisibility(View.VISIBLE);
                        } else {
                            LinkedTreeMap gsonObj = (LinkedTreeMap) o;
                            List PList = (List) gsonObj.get("Table");
                            for (int i = 0; i < PList.size(); i++) {
                                LinkedTreeMap PData = (LinkedTreeMap) PList.get(i);
                                String IID = String.valueOf(PData.get("SizeID"));
                                // Gson reads JSON numbers as doubles, so an ID of 3 arrives as
                                // "3.0"; split takes a regex, hence the escaped dot, and entry 0
                                // keeps "3".
                                String[] SplitId = IID.split("\\.");
                                ALProductSizeID.add(SplitId[0]);
                                ALProductSize.add(String.valueOf(PData.get("Size")));
                            }
                            // Rows are added to LinSize only after both lists are full, since each
                            // row's click reads its ID by index.
                            initSizeView();
                        }
                        // Colours follow sizes even when no size was found; an exception above
                        // stops the chain.
                        GET_Product_Color(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed size call closes the shared loader and stops the chain before
                    // colours.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Character.toChars yields two chars for a code point above the 16-bit range, such as 128553,
     * and one char otherwise, so the string always holds the whole character.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    /**
     * Network gate for the colour fetch, the last link of the chain.
     */
    void GET_Product_Color(boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            GET_Product_Color_Data();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Network unavailable.Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_Product_Color_Data() {
        try {
            // The three colour lists are cleared together to keep their indexes aligned.
            ALProductColor.clear();
            ALProductColorID.clear();
            ALColorImage.clear();
            Api.Webservice_Link().Get_ProductColorDetail(strProductID, new Callback<Object>() {
                public void success(Object o, Response response) {
                    try {
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            int unicode = Integer.parseInt("U+1F629".substring(2),16);
                            String emoji = getEmojiByUnicode(unicode);
                            tvProductColor.setText("Colour not available "+emoji);
                            tvProductColor.setVisibility(View.VISIBLE);
                        } else {
                            LinkedTreeMap gsonObj = (LinkedTreeMap) o;
                            List PList = (List) gsonObj.get("Table");
                            for (int i = 0; i < PList.size(); i++) {
                                LinkedTreeMap PData = (LinkedTreeMap) PList.get(i);
                                // Same trimming as the size IDs, e.g. "12.0" becomes "12".
                                String IID = String.valueOf(PData.get("ColorID"));
                                String[] SplitId = IID.split("\\.");
                                ALProductColorID.add(SplitId[0]);
                                ALProductColor.add(String.valueOf(PData.get("ColorName")));

                                // String.valueOf turns a missing ColorImage into "null", not "",
                                // so only an empty string picks the no-image drawable in
                                // initColorView.
                                ALColorImage.add(String.valueOf(PData.get("ColorImage")));
                            }
                            // Colour rows are the last UI built; no further fetch follows.
                            initColorView();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one item per entry of mImgIds into LinOtherProducts, taking entry i of mPName,
     * mPPrice and mPType for item i.
     */
    private void initView() {
        for (int i = 0; i < mImgIds.length; i++) {
            View view = mInflater.inflate(R.layout.activity_other_product_item, LinOtherProducts, false);
            ImageView img = (ImageView) view.findViewById(R.id.Image);
            img.setImageResource(mImgIds[i]);
            TextView PName = (TextView) view.findViewById(R.id.PName);
            PName.setText(mPName[i]);
            TextView PPrice = (TextView) view.findViewById(R.id.PPrice);
            PPrice.setText(mPPrice[i]);
            TextView PType = (TextView) view.findViewById(R.id.PType);
            PType.setText(mPType[i]);
            LinOtherProducts.addView(view);
        }
    }

    /**
     * Adds one row per size. A tap first resets every row, then marks its own text and stores its
     * ID, so one size at a time looks selected.
     */
    private void initSizeView() {
        for (int i = 0; i < ALProductSize.size(); i++) {
            View view = mInflater.inflate(R.layout.size_item, LinSize, false);
            final TextView txtsize = (TextView) view.findViewById(R.id.txtsize);
            txtsize.setText(ALProductSize.get(i));
            // A final copy of i, so the listener reads the index this row was built with.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Invalidate();
                    txtsize.setBackground(getResources().getDrawable(R.drawable.btn_border1));
                    txtsize.setTextColor(getResources().getColor(R.color.white));
                    StrSizeID = ALProductSizeID.get(finalI);
                }
            });
            LinSize.addView(view);
        }
    }

    /**
     * Relies on each LinSize child being a RelativeLayout whose first child is the size TextView;
     * any other child type makes the cast throw.
     */
    void Invalidate() {
        for (int i = 0; i < LinSize.getChildCount(); i++) {
            RelativeLayout rl = (RelativeLayout) LinSize.getChildAt(i);
            TextView txt = (TextView) rl.getChildAt(0);
            txt.setBackground(getResources().getDrawable(R.drawable.btn_border));
            txt.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Adds one row per colour ID. An empty image name loads the no-image drawable, otherwise the
     * name is appended to url.color_URL; both loads skip the memory cache but keep disk caching.
     */
    private void initColorView() {
        for (int i = 0; i < ALProductColorID.size(); i++) {
            View view = mInflater.inflate(R.layout.color_item, LinColor, false);
            final ImageView colorView = (ImageView) view.findViewById(R.id.txtcolor);
            final TextView tv_Checked = (TextView) view.findViewById(R.id.tv_Checked);
            if (ALColorImage.get(i).equals("")) {
                Glide.with(ProductDetailsActivity.this)
                        .load(R.drawable.noimage)
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(colorView);
            } else {
                Glide.with(ProductDetailsActivity.this)
                        .load(url.color_URL + ALColorImage.get(i))
                        .placeholder(R.drawable.noimage)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(colorView);
            }
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides every check mark first, so only the tapped colour shows one.
                    InvalidateColor();
                    tv_Checked.setVisibility(View.VISIBLE);
                    StrColorID = ALProductColorID.get(finalI);
                }
            });
            LinColor.addView(view);
        }
    }

    /**
     * Expects the check TextView at index 1 of each colour row's RelativeLayout root; other
     * children would break the cast.
     */
    void InvalidateColor() {
        for (int i = 0; i < LinColor.getChildCount(); i++) {
            RelativeLayout rl = (RelativeLayout) LinColor.getChildAt(i);
            TextView txt = (TextView) rl.getChildAt(1);
            txt.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, including its slide animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set right after leaving so it applies to this exit.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        finish();
    }
}
