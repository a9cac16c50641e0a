/*
 * Shows a grid of products for the category stored under "Type" in the "UserData" preferences,
 * with a spinner of sub-categories that filters it. onCreate reads that category and fetches the
 * sub-category list into the spinner. Each spinner selection sends a product request, and the
 * reply's rows are split into parallel lists that are handed to ProductGridviewAdapter. Entry i of
 * every product list describes the same row, so the lists are cleared and refilled together. Both
 * requests first check for an active connection and are answered asynchronously through Retrofit
 * callbacks, with a loader dialog covering each product request.
 */
package com.example.sm2.myntra;

import android.app.ProgressDialog;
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

public class FabricProductsActivity extends AppCompatActivity {
    /**
     * Refers only to the newest product request's loader; each earlier loader stays reachable only
     * through its own callback.
     */
    private ProgressDialog dialog;
    /**
     * Product lists filled row by row in GET_Product_Data; all of them always have the same
     * length, one entry per returned row.
     */
    ArrayList<String> ALProductID = new ArrayList<>();
    ArrayList<String> ALCategoryID = new ArrayList<>();
    ArrayList<String> ALCategoryName = new ArrayList<>();
    ArrayList<String> ALSubCatProductID = new ArrayList<>();
    ArrayList<String> ALSubCategoryProductName = new ArrayList<>();
    ArrayList<String> ALProductName = new ArrayList<>();
    ArrayList<String> ALProductDesc = new ArrayList<>();
    ArrayList<String> ALProductImage = new ArrayList<>();
    ArrayList<String> ALProductPrice = new ArrayList<>();
    ArrayList<String> ALProductType = new ArrayList<>();
    /**
     * Spinner data: ALSubCategoryID.get(i) is the id behind spinner position i, with "0" at
     * position 0 for the "Select Category" prompt.
     */
    ArrayList<String> ALSubCategoryID = new ArrayList<>();
    ArrayList<String> ALSubCategoryName = new ArrayList<>();
    private Toolbar toolbar;
    GridView gridViewProduct;
    TextView txtTotalProducts;
    /**
     * StrType is the sub-category filter sent with product requests (empty means no filter), and
     * StrCat is the category read from preferences. StrSubcat holds the sub-category id of the
     * last product row loaded; it starts as null.
     */
    String StrType = "", StrCat = "",StrSubcat;
    Spinner mensMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabric_products);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences pref = getSharedPreferences("UserData", MODE_PRIVATE);
        String cat = pref.getString("Type", "");
        getSupportActionBar().setTitle(cat);
        gridViewProduct = (GridView) findViewById(R.id.gridViewProduct);
        txtTotalProducts = (TextView) findViewById(R.id.txtTotalProducts);
        mensMenu = (Spinner) findViewById(R.id.mensMenu);
        StrCat = cat;
        // Only the sub-category list is fetched here; products are requested from the spinner
        // listener below.
        GET_Category(true);

        mensMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes ALSubCategoryID, which lines up with the adapter's names
                // because both lists get their prompt at index 0. Choosing the prompt (id "0")
                // clears the filter, so every product in the category is requested.
                StrType = ALSubCategoryID.get(i);

                if (StrType.equals("0")) {
                    StrType = "";
                    GET_Product(true);
                } else
                {
                    GET_Product(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
    }

    /**
     * Sends the request only when an active network is both available and connected; otherwise it
     * shows a toast and the grid keeps what it already shows.
     */
    void GET_Product(boolean b) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            GET_Product_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a loader, empties the product lists, and then requests products for the current
     * StrType and StrCat, passing an empty string as the first argument.
     */
    private void GET_Product_Data() {
        try {
            // Dialog setup has its own try block, so a failure there does not stop the request
            // from being sent.
            dialog = new ProgressDialog(FabricProductsActivity.this);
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
            Api.Webservice_Link().Get_Product("", StrType, StrCat, new retrofit.Callback<Object>()
            {
                @Override
                public void success(Object o, Response response)
                {
                    if (loader != dialog) {
                        loader.dismiss();
                        return;
                    }
                    try {
                    final TextView txtNoData = (TextView) findViewById(R.id.txtNoData);
                    // The service marks an empty result with a map whose toString is exactly this
                    // text, so the check depends on how the Gson map prints.
                    if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                        dialog.dismiss();
                        // substring(2) drops the "U+" prefix, and the remaining digits are parsed
                        // as hexadecimal to give the code point passed to getEmojiByUnicode.
                        int emojiCodePoint = Integer.parseInt("U+1F629".substring(2), 16);
                        String emoji = getEmojiByUnicode(emojiCodePoint);
                        txtNoData.setVisibility(View.VISIBLE);
                        gridViewProduct.setAdapter(null);
                        txtNoData.setText("No Data Found " + emoji);
                        txtTotalProducts.setText("Products: 0");
                    } else {
                        txtNoData.setVisibility(View.GONE);
                        LinkedTreeMap map = (LinkedTreeMap) o;
                        List<LinkedTreeMap<String, String>> list = (List<LinkedTreeMap<String, String>>) map
                                .get("Table");
                        for (int i = 0; i < list.size(); i++) {
                            LinkedTreeMap row = list.get(i);
                            // Gson decodes JSON numbers as doubles, so an id of 12 prints as
                            // "12.0"; splitting on the dot and keeping part 0 gives "12".
                            String[] ProductID = String.valueOf(row.get("ProductID")).split("\\.");
                            ALProductID.add(ProductID[0]);
                            String[] CategoryID = String.valueOf(row.get("CategoryID")).split("\\.");
                            ALCategoryID.add(CategoryID[0]);
                            ALCategoryName.add(String.valueOf(row.get("CategoryName")));
                            String[] SubCatProductID = String.valueOf(row.get("SubCategoryID")).split("\\.");
                            ALSubCatProductID.add(SubCatProductID[0]);
                            ALSubCategoryProductName.add(String.valueOf(row.get("SubCategoryName")));
                            ALProductName.add(String.valueOf(row.get("ProductName")));
                            ALProductDesc.add(String.valueOf(row.get("Description")));
                            // Price is not split, so a numeric price keeps its decimal form, for
                            // example "250.0".
                            ALProductPrice.add(String.valueOf(row.get("Price")));
                            ALProductImage.add(String.valueOf(row.get("Image")));
                            ALProductType.add(String.valueOf(row.get("Material")));
                            // Overwritten on every row, so after the loop it holds the last row's
                            // sub-category id, which GET_Category_Data compares against when
                            // choosing the spinner entry.
                            StrSubcat=ALSubCatProductID.get(i);
                        }
                        Animation animation = AnimationUtils.loadAnimation(FabricProductsActivity.this, R.anim.grid_item_anim);
                        // Each grid cell's animation starts later by 0.2 of the animation's
                        // duration per column and per row.
                        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);
                        gridViewProduct.setLayoutAnimation(controller);
                        gridViewProduct.setAdapter(new ProductGridviewAdapter(FabricProductsActivity.this, ALProductID, ALCategoryID, ALCategoryName, ALSubCatProductID, ALSubCategoryProductName, ALProductName, ALProductDesc, ALProductImage, ALProductPrice, ALProductType));
                        txtTotalProducts.setText("Products: " + ALProductID.size());
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // A failure while parsing or binding still closes the loader.
                    dialog.dismiss();
                    e.printStackTrace();
                }
                }
                @Override
                public void failure(RetrofitError retrofitError) {
                    // On failure only this request's loader is closed and no message is shown,
                    // unlike the category request.
                    loader.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same connectivity check as GET_Product before sending the sub-category request.
     */
    void GET_Category(boolean b) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            GET_Category_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_Category_Data() {

        try {
            ALSubCategoryID.clear();
            ALSubCategoryName.clear();
            // The sub-category request always sends "3", whatever StrCat holds.
            Api.Webservice_Link().Get_Sub_Category("3", new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        if (!o.toString().equals("{ResponseMessage=No Data Found}")) {
                            LinkedTreeMap map = (LinkedTreeMap) o;
                            List<LinkedTreeMap<String, String>> list = (List<LinkedTreeMap<String, String>>) map
                                    .get("Table");
                            for (int i = 0; i < list.size(); i++) {
                                LinkedTreeMap row = list.get(i);
                                String[] SubCategoryID = String.valueOf(row.get("SubCategoryID")).split("\\.");
                                ALSubCategoryID.add(SubCategoryID[0]);
                                ALSubCategoryName.add(String.valueOf(row.get("SubCategoryName")));
                            }

                            // The prompt goes to index 0 of both lists after the loop, so names
                            // and ids stay aligned and the listener can recognise id "0".
                            ALSubCategoryName.add(0, "Select Category");
                            ALSubCategoryID.add(0, "0");
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_text, ALSubCategoryName);
                            mensMenu.setAdapter(adapter);
                            // Selects the first entry whose id equals StrSubcat and stops. Each
                            // non-matching position resets the selection to 0, so with no match
                            // the spinner ends on the prompt; while StrSubcat is still null,
                            // equals always returns false.
                            for(int position = 0 ; position < ALSubCategoryID.size(); position++)
                            {
                                if(ALSubCategoryID.get(position).equals(StrSubcat))
                                {
                                mensMenu.setSelection(position);
                                    return;
                                }
                                else {
                                    mensMenu.setSelection(0);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // A failed sub-category request leaves the spinner without entries and shows
                    // this toast.
                    Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Character.toChars returns two chars for code points above U+FFFF, so the string may hold a
     * surrogate pair rather than a single char.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow is handled as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * After the default back handling, it starts Dashboard with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes activities above an existing Dashboard in the task instead of stacking another one.
     * It then plays a slide transition and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();

    }
}
