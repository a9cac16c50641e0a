/*
 * Lists the current user's wish-list entries in a RecyclerView. onCreate binds the list, then
 * GetTag checks for a connected network before GetTagData requests the category tag details for
 * the UserID stored in the private UserData preferences. On success, each row of the response's
 * Table is split into twenty parallel string lists that grow together, so index i across them
 * describes one entry, and the lists are handed to Custom_Adapter_Wish. A body holding only the
 * no-data message shows txtNoData with an emoji and clears the adapter. Back and the toolbar arrow
 * both return to Dashboard.
 */
package com.example.sm2.myntra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.example.sm2.myntra.Adapter.Custom_Adapter_Wish;
import com.google.gson.internal.LinkedTreeMap;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WishListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;

    /**
     * Parallel lists, one per response column. The loop adds to twenty of them once per row, which
     * keeps those twenty the same length, and the adapter reads them by position.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wish List");

        // ControlBind must run before GetTag, because the request callback configures
        // recyclerView.
        ControlBind();
        GetTag(true);

    }

    /**
     * A null network info and a not-connected network both show the same long error TastyToast,
     * and no request is sent.
     */
    void GetTag(boolean isSwipeToRefresh) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isAvailable() && ni.isConnected()) {
                GetTagData();
            } else {
                TastyToast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", TastyToast.LENGTH_LONG, TastyToast.ERROR);

            }
        } else {
            TastyToast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", TastyToast.LENGTH_LONG, TastyToast.ERROR);


        }
    }

    private void GetTagData() {
        try {

            try {

                // UserID is read from the private UserData preferences, falls back to an empty
                // string when the key is missing, and is the only argument sent with the request.
                SharedPreferences pref = getSharedPreferences("UserData", MODE_PRIVATE);
                String UserID = pref.getString("UserID", "");

                Api.Webservice_Link().getCategoryTagDetail(UserID, new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        try {
                            // Looked up inside the callback on each response; it is shown for the
                            // no-data case and hidden otherwise.
                            TextView txtNoData = (TextView) findViewById(R.id.txtNoData);

                            String res = o.toString();
                            // Relies on AbstractMap.toString format, so it matches only a body
                            // that is exactly one ResponseMessage key with that text.
                            if (res.equals("{ResponseMessage=No Data Found}")) {
                                // substring(2) drops the "U+" prefix, leaving hex digits that are
                                // parsed in base 16. The resulting code point is above U+FFFF, so
                                // getEmojiByUnicode returns a two-char surrogate pair.
                                String emojiUnicode = "U+1F629".substring(2);

                                int emoji = Integer.parseInt(emojiUnicode, 16);
                                String emoji2 = getEmojiByUnicode(emoji);

                                txtNoData.setVisibility(View.VISIBLE);
                                // Removes any adapter so earlier rows are not shown under the
                                // message.
                                recyclerView.setAdapter(null);
                                txtNoData.setText("No Data Found " + emoji2);

                            } else {
                                txtNoData.setVisibility(View.GONE);
                                // The Table list of row maps is read here. A missing Table throws
                                // inside this try and is only printed, which leaves txtNoData
                                // hidden and the list unchanged.
                                LinkedTreeMap map = (LinkedTreeMap) o;
                                List table = (List) map.get("Table");
                                for (int i = 0; i < table.size(); i++) {
                                    LinkedTreeMap the_map = (LinkedTreeMap) table.get(i);

                                    // Every value goes through String.valueOf, so a missing key or
                                    // a JSON null becomes "null". Gson parses JSON numbers as
                                    // Double, so a numeric ID of 12 is stored as "12.0".
                                    ALCategoryDetailID.add(String.valueOf(the_map.get("CategoryDetailID")));
                                    ALCategoryName.add(String.valueOf(the_map.get("CategoryName")));
                                    ALTitle.add(String.valueOf(the_map.get("Title")));
                                    ALSubTitle.add(String.valueOf(the_map.get("SubTitle")));
                                    // The organization name list is filled from the
                                    // RestaurantTitle key, not from a key of the same name.
                                    ALOrganizationName.add(String.valueOf(the_map.get("RestaurantTitle")));
                                    ALDescription.add(String.valueOf(the_map.get("Description")));
                                    ALAddress.add(String.valueOf(the_map.get("Address")));
                                    ALStartDate.add(String.valueOf(the_map.get("StartDate")));
                                    ALEndDate.add(String.valueOf(the_map.get("EndDate")));
                                    ALPrice.add(String.valueOf(the_map.get("Price")));
                                    ALOrganizationUserID.add(String.valueOf(the_map.get("OrganizationUserID")));
                                    ALCategoryID.add(String.valueOf(the_map.get("CategoryID")));
                                    ALLogo.add(String.valueOf(the_map.get("LogoImage")));
                                    // The key is looked up as Latiude, so a response that spells
                                    // it differently yields "null".
                                    ALLatiude.add(String.valueOf(the_map.get("Latiude")));
                                    ALLongitude.add(String.valueOf(the_map.get("Longitude")));
                                    ALOrganizationMobileNo.add(String.valueOf(the_map.get("OrganizationMobileNo")));
                                    ALOrganizationAddress.add(String.valueOf(the_map.get("OrganizationAddress")));
                                    ALOrganizationDescription.add(String.valueOf(the_map.get("OrganizationDescription")));
                                    ALMobileNo.add(String.valueOf(the_map.get("MobileNo")));
                                    ALEmail.add(String.valueOf(the_map.get("Email")));

                                }

                                // Fixed size only tells RecyclerView that changes to the items do
                                // not resize the list view itself.
                                recyclerView.setHasFixedSize(true);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.setAdapter(mAdapter);
                                // The twenty lists are passed by position, so their order here
                                // must match the parameter order of the Custom_Adapter_Wish
                                // constructor.
                                recyclerView.setAdapter(new Custom_Adapter_Wish(WishListActivity.this,
                                        ALCategoryDetailID,
                                        ALCategoryName,
                                        ALTitle,
                                        ALSubTitle,
                                        ALOrganizationName,
                                        ALDescription,
                                        ALAddress,
                                        ALStartDate,
                                        ALEndDate,
                                        ALPrice,
                                        ALOrganizationUserID,
                                        ALCategoryID,
                                        ALLogo,
                                        ALLatiude,
                                        ALLongitude,
                                        ALOrganizationMobileNo,
                                        ALOrganizationAddress,
                                        ALOrganizationDescription,
                                        ALMobileNo,
                                        ALEmail));


                            }
                        } catch (Exception e) {
                            // Failures while parsing or binding are printed only; no toast is
                            // shown.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Any Retrofit failure, including server errors, shows the same message as
                        // the offline case.
                        TastyToast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                });
            } catch (Exception e) {
                // Catches exceptions from reading preferences or queuing the request, but not
                // those raised in the callbacks.
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a code point to a String. Character.toChars yields one char for code points up to
     * U+FFFF and two for higher ones, and throws IllegalArgumentException for invalid values.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Binds the RecyclerView that the request callback later configures and fills.
     */
    void ControlBind() {
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is handled as Back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Starts Dashboard with CLEAR_TOP, so an existing Dashboard in the task is brought forward
        // and the activities above it are removed. This screen is then finished, and
        // super.onBackPressed runs last.
        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

}
