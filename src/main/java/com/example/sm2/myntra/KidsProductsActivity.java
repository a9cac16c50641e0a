/*
 * Shows a grid of products for the sub-category the user picks from a spinner, loaded from a web
 * service through Api.Webservice_Link(). onCreate reads the saved "Type" preference into StrCat
 * and requests the sub-category list first. Once that list fills the spinner, each selection
 * stores its ID in StrType and requests products filtered by StrType and StrCat. Product rows are
 * split across parallel lists, one per field, that share an index per product and are handed
 * together to ProductGridviewAdapter. Both requests check connectivity first, and the dialog field
 * tracks the loader of the newest product request.
 */
package com.example.sm2.myntra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sm2.myntra.Adapter.ProductGridviewAdapter;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class KidsProductsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Loader of the most recent product request; each GET_Product_Data call replaces it, and the
     * success callback compares against it to tell stale replies apart.
     */
    private ProgressDialog dialog;
    GridView gridViewProduct;
    TextView txtTotalProducts;
    Spinner mensMenu;
    /**
     * The ten product lists are parallel: index i in each describes the same row of the reply's
     * "Table", so they are cleared and filled together to keep their sizes equal.
     */
    ArrayList<String> ALProductID=new ArrayList<String>();
    ArrayList<String> ALCategoryID=new ArrayList<String>();
    ArrayList<String> ALCategoryName=new ArrayList<String>();
    ArrayList<String> ALSubCatProductID=new ArrayList<String>();
    ArrayList<String> ALSubCategoryProductName=new ArrayList<String>();
    ArrayList<String> ALProductName=new ArrayList<String>();
    ArrayList<String> ALProductDesc=new ArrayList<String>();
    ArrayList<String> ALProductImage=new ArrayList<String>();
    ArrayList<String> ALProductPrice=new ArrayList<String>();
    ArrayList<String> ALProductType=new ArrayList<String>();
    /**
     * Spinner data: ALSubCategoryID.get(p) is the ID behind the label ALSubCategoryName.get(p),
     * with a "0" / "Select Category" pair put at index 0 after loading.
     */
    ArrayList<String> ALSubCategoryID=new ArrayList<String>();
    ArrayList<String> ALSubCategoryName=new ArrayList<String>();
    /**
     * StrType is the sub-category filter sent with product requests ("" means none), StrCat the
     * category filter read from preferences, and StrSubcat the sub-category ID of the last product
     * row read, used to preselect the spinner.
     */
    String StrSubcat,StrType="",StrCat="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_products);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kids Ethnic Wear");

        gridViewProduct=(GridView)findViewById(R.id.gridViewProduct);
        txtTotalProducts=(TextView)findViewById(R.id.txtTotalProducts);
        mensMenu=(Spinner)findViewById(R.id.mensMenu);

        // When "Type" was never stored, the category filter sent is "".
        SharedPreferences preferences = getSharedPreferences("UserData", MODE_PRIVATE);
        StrCat = preferences.getString("Type", "");

        // Only sub-categories are requested here; products are requested from the spinner
        // listener, so the grid stays empty until the spinner has items and a selection.
        GET_Category(true);

        mensMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the spinner's adapter, whose labels and IDs were built at the
                // same indexes, so position 0 yields the "0" placeholder.
                StrType=ALSubCategoryID.get(position);
                // The placeholder becomes an empty filter, so "Select Category" requests products
                // of every sub-category under StrCat; both branches then fetch.
                if(StrType.equals("0"))
                {
                    StrType="";
                    GET_Product(true);
                }
                else
                {
                    GET_Product(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requests products only when an active network exists and reports available and connected;
     * getActiveNetworkInfo returns null with no network, which the first test covers.
     */
    void GET_Product(boolean b) {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
        if (isConnected) {
            GET_Product_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a borderless loader, empties the product lists, then sends the request with an empty
     * first argument, StrType and StrCat; the callback later fills the lists and binds the grid.
     */
    private void GET_Product_Data() {
        try {
            // requestWindowFeature comes before show() because window features must be requested
            // before content is added, and loader_layout is set after show() so the dialog's own
            // setup does not overwrite it.
            dialog = new ProgressDialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {

            // The lists are emptied when the request is sent, not when the reply arrives, so the
            // reply that is kept always appends to empty lists.
            ALProductID.clear();
            ALCategoryID.clear();
            ALCategoryName.clear();
            ALSubCatProductID.clear();
            ALSubCategoryProductName.clear();
            ALProductName.clear();
            ALProductDesc.clear();
            ALProductPrice.clear();
            ALProductImage.clear();
            ALProductType.clear();

            // This request's own loader. A newer request puts its loader in the field, so a reply
            // whose loader is no longer there is stale: it closes that loader and is dropped.
            final ProgressDialog loader = dialog;
            Api.Webservice_Link().Get_Product("", StrType, StrCat, new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    if (loader != dialog) {
                        loader.dismiss();
                        return;
                    }
                    try {
                        // An empty result comes back as a map whose only entry is ResponseMessage;
                        // Gson's map prints as {ResponseMessage=No Data Found}, which this string
                        // test matches.
                        TextView txtNoData=(TextView)findViewById(R.id.txtNoData);
                        if (o.toString().equals("{ResponseMessage=No Data Found}"))
                        {
                            dialog.dismiss();

                            // The hex digits after the two-character "U+" prefix are parsed as a
                            // code point, which getEmojiByUnicode turns into text appended to the
                            // message.
                            int emoji = Integer.parseInt("U+1F629".substring(2), 16);
                            String sessionEmoji = getEmojiByUnicode(emoji);
                            txtNoData.setVisibility(View.VISIBLE);
                            // Removing the adapter empties the grid so products from an earlier
                            // selection don't stay on screen beside the message.
                            gridViewProduct.setAdapter(null);
                            txtNoData.setText("No Data Found " + sessionEmoji);
                            txtTotalProducts.setText("Products: 0");
                        }
                        else {

                            txtNoData.setVisibility(View.GONE);
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) o;
                            // Rows sit in the reply's "Table" list, each a map keyed by column
                            // name; a reply without "Table" fails at table.size() and lands in the
                            // catch below.
                            List<LinkedTreeMap> table = (List<LinkedTreeMap>) linkedTreeMap.get("Table");
                            for (int i = 0; i < table.size(); i++) {

                                LinkedTreeMap lm = table.get(i);
                                // Gson reads numbers as doubles; keep only the integer part of the IDs
                                String ProductID = String.valueOf(lm.get("ProductID"));
                                // For example a value printed as "15.0" splits on the literal dot
                                // into "15" and "0", and "15" is kept; a value without a dot is
                                // kept whole.
                                String[] bits = ProductID.split("\\.");
                                ALProductID.add(bits[0]);

                                String CategoryID = String.valueOf(lm.get("CategoryID"));
                                String[] bits1 = CategoryID.split("\\.");
                                ALCategoryID.add(bits1[0]);

                                ALCategoryName.add(String.valueOf(lm.get("CategoryName")));

                                String SubCategoryID = String.valueOf(lm.get("SubCategoryID"));
                                String[] bits2 = SubCategoryID.split("\\.");
                                ALSubCatProductID.add(bits2[0]);

                                ALSubCategoryProductName.add(String.valueOf(lm.get("SubCategoryName")));
                                ALProductName.add(String.valueOf(lm.get("ProductName")));
                                ALProductDesc.add(String.valueOf(lm.get("Description")));
                                ALProductPrice.add(String.valueOf(lm.get("Price")));
                                ALProductImage.add(String.valueOf(lm.get("Image")));
                                ALProductType.add(String.valueOf(lm.get("Material")));
                                // Overwritten on every row, so after the loop it holds the
                                // sub-category ID of the last row; it is only read when
                                // GET_Category_Data fills the spinner.
                                StrSubcat = ALSubCatProductID.get(i);
                            }

                            Animation animation = AnimationUtils.loadAnimation(KidsProductsActivity.this, R.anim.grid_item_anim);
                            float rows, columns;
                            rows = 0.2f;
                            columns = 0.2f;

                            // Each grid cell starts its animation 0.2 of the animation's duration
                            // after its neighbour, across columns and rows alike, so items appear
                            // in a staggered wave.
                            GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, rows, columns);
                            gridViewProduct.setLayoutAnimation(controller);

                            gridViewProduct.setAdapter(new ProductGridviewAdapter(KidsProductsActivity.this, ALProductID, ALCategoryID,
                                    ALCategoryName, ALSubCatProductID, ALSubCategoryProductName, ALProductName,
                                    ALProductDesc, ALProductImage, ALProductPrice, ALProductType));

                            // ALProductID gains one entry per row, so its size is the number of
                            // products shown.
                            txtTotalProducts.setText("Products: " + ALProductID.size());

                            // The loader closes only after the grid is bound; an exception while
                            // reading rows goes to the catch below, which closes it as well.
                            dialog.dismiss();

                        }
                    }
                    catch (Exception e)
                    {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // On failure only this request's own loader is closed and no message is shown.
                    loader.dismiss();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same connectivity test as GET_Product, gating the sub-category request.
     */
    void GET_Category(boolean b) {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
        if (isConnected) {
            GET_Category_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }


    private void GET_Category_Data() {

        try {
            ALSubCategoryID.clear();
            ALSubCategoryName.clear();

            // Requests sub-categories with the fixed argument "2", fills the spinner's lists and
            // adapter, then tries to select the entry whose ID equals StrSubcat.
            Api.Webservice_Link().Get_Sub_Category("2", new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {

                    try {

                        // On a "No Data Found" reply the spinner gets no adapter, so no selection
                        // happens and no products are requested.
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {

                        }
                        else {
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) o;
                            List<LinkedTreeMap> table = (List<LinkedTreeMap>) linkedTreeMap.get("Table");

                            for (int i = 0; i < table.size(); i++) {
                                LinkedTreeMap lm = table.get(i);
                                String SubCatId = String.valueOf(lm.get("SubCategoryID"));
                                String[] bits1 = SubCatId.split("\\.");
                                ALSubCategoryID.add(bits1[0]);
                                ALSubCategoryName.add(String.valueOf(lm.get("SubCategoryName")));
                            }
                            // The placeholder is inserted at index 0 of both lists after the loop,
                            // shifting every loaded entry up by one so labels and IDs still line
                            // up; loaded IDs ["4","7"] become ["0","4","7"].
                            ALSubCategoryName.add(0, "Select Category");
                            ALSubCategoryID.add(0, "0");

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                    (getApplicationContext(), R.layout.spinner_text, ALSubCategoryName);
                            mensMenu.setAdapter(adapter);

                            // A match selects that position and stops; each miss before it sets
                            // position 0, so with no match the spinner ends on the placeholder.
                            // StrSubcat is null before the first product reply, so on the first
                            // load nothing matches.
                            for (int i = 0; i < ALSubCategoryID.size(); i++) {
                                if (ALSubCategoryID.get(i).equals(StrSubcat)) {
                                    mensMenu.setSelection(i);
                                    break;
                                } else {
                                    mensMenu.setSelection(0);
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Any request failure shows the same text as the offline check.
                    Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Character.toChars yields two chars (a surrogate pair) for code points above U+FFFF and
     * throws IllegalArgumentException for invalid ones.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, leaves the same way as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dashboard is started with FLAG_ACTIVITY_CLEAR_TOP, so if one already sits in the task
        // the activities above it are cleared rather than a new copy being stacked; the slide
        // animation replaces the default transition.
        Intent myIntent = new Intent(getApplicationContext(), Dashboard.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }
}
