/*
 * Shows two tabs, Vision and Mission, whose text and circular image come from the web service's
 * about-us call. onCreate binds the views and loads Vision at once. Each button restyles both
 * buttons, swaps which panel is visible and starts a fresh load for its type. Each load first
 * checks for a connected network, then shows a modal loader held in the shared dialog field and
 * sends an asynchronous request whose callbacks dismiss it. The two loaders also share StrType,
 * StrDesc and StrImage, and Back and the toolbar arrow both return to Dashboard.
 */
package com.example.sm2.myntra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.internal.LinkedTreeMap;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisionMissionActivity extends AppCompatActivity {

    Button btnVision, btnMission;
    LinearLayout linVision, linMission;
    CircleImageView imgVision, imgMission;
    TextViewEx txtVision, txtMission;
    private Toolbar toolbar;
    private ProgressDialog dialog;

    /**
     * Written only inside the response loops. After a load they hold the last row of the table,
     * and if a table comes back empty they keep the values of the previous load.
     */
    String StrType, StrDesc, StrImage;

    /**
     * Supplies About_URL, the folder prefix that both loaders put in front of the row's Image
     * value.
     */
    URL url = new URL();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_mission);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose home item onOptionsItemSelected sends to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vision/Mission");

        btnVision = (Button) findViewById(R.id.btnVision);
        btnMission = (Button) findViewById(R.id.btnMission);

        linMission = (LinearLayout) findViewById(R.id.linMission);
        linVision = (LinearLayout) findViewById(R.id.linVision);

        txtVision = (TextViewEx) findViewById(R.id.txtVision);
        txtMission = (TextViewEx) findViewById(R.id.txtMission);

        imgMission = (CircleImageView) findViewById(R.id.imgMission);
        imgVision = (CircleImageView) findViewById(R.id.imgVision);

        // Loads Vision content once on open, so the first panel has data before any button is
        // pressed.
        GET_Vision(true);
        btnVision.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            public void onClick(View view) {
                // The selected button gets white text on btn_round_second and the other goes back
                // to black on btn_round; the Mission listener mirrors this.
                btnVision.setTextColor(getResources().getColor(R.color.white));
                btnMission.setTextColor(getResources().getColor(R.color.black));
                btnVision.setBackground(getResources().getDrawable(R.drawable.btn_round_second));
                btnMission.setBackground(getResources().getDrawable(R.drawable.btn_round));
                linVision.setVisibility(View.VISIBLE);
                linMission.setVisibility(View.GONE);
                // Reloads from the server on every tap, so nothing from an earlier load is reused.
                GET_Vision(true);
            }
        });
        btnMission.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View view) {
                btnMission.setTextColor(getResources().getColor(R.color.white));
                btnVision.setTextColor(getResources().getColor(R.color.black));
                btnMission.setBackground(getResources().getDrawable(R.drawable.btn_round_second));
                btnVision.setBackground(getResources().getDrawable(R.drawable.btn_round));
                linMission.setVisibility(View.VISIBLE);
                linVision.setVisibility(View.GONE);
                // The same reload on each tap, but it writes into txtMission and imgMission.
                GET_Mission(true);
            }
        });
    }

    void GET_Vision(boolean isSwipeToRefresh) {
        // getActiveNetworkInfo returns null when there is no default network. Both the null branch
        // and the not-connected branch show the same short toast and send no request.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isAvailable() && ni.isConnected()) {
                GET_Vision_Data();
            } else {
                Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();


        }
    }

    private void GET_Vision_Data() {
        try {
            // Each load creates a new dialog and stores it in the shared field that the callbacks
            // below dismiss.
            dialog = new ProgressDialog(this);
            // The transparent window background and the untitled window leave only loader_layout
            // visible. setContentView runs after show(), so it replaces the dialog's own content.
            // Any exception here is printed and the request still goes out.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            // Touches outside do not close the loader, so it normally stays until a callback
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The first argument selects the entry type; the Mission loader passes "Mission" in
            // the same position.
            Api.Webservice_Link().Get_AboutUs("Vision", "", "", new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {

                        String res = o.toString();
                        // Compares against AbstractMap.toString output, which matches only when
                        // the body is exactly one ResponseMessage key holding that text. In that
                        // case the loader is dismissed and the text and image stay unchanged.
                        if (res.equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            // Otherwise the parsed body is read as a map whose "Table" key holds a
                            // list of row maps. If Table is absent, table.size() throws and the
                            // catch below dismisses the loader.
                            LinkedTreeMap map = (LinkedTreeMap) o;
                            List table = (List) map.get("Table");
                            // Each row overwrites the three fields, so with rows A then B only B
                            // is shown. String.valueOf turns a missing key into the text "null".
                            for (int i = 0; i < table.size(); i++) {
                                LinkedTreeMap the_map = (LinkedTreeMap) table.get(i);

                                StrType = String.valueOf(the_map.get("Type"));
                                StrDesc = String.valueOf(the_map.get("Description"));
                                StrImage = String.valueOf(the_map.get("Image"));

                            }

                            txtVision.setText(StrDesc, true);

                            // The image address is About_URL plus the row's Image value; for
                            // example "pic.jpg" gives the AboutUs folder URL ending in pic.jpg.
                            // The memory cache is skipped but results are kept on disk, and
                            // noimage shows while loading.
                            Glide.with(VisionMissionActivity.this)
                                    .load(url.About_URL + StrImage)
                                    .placeholder(R.drawable.noimage)
                                    .skipMemoryCache(true)
                                    .fitCenter()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgVision);

                            // Dismissed once the text is set and the image request is queued; the
                            // image itself may finish loading later.
                            dialog.dismiss();
                        }

                    } catch (Exception e) {
                        // A cast or null failure while reading the body still closes the loader.
                        dialog.dismiss();
                        e.printStackTrace();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    // Network and HTTP errors only close the loader; no message is shown.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or queuing the request, but not those
            // raised inside the callbacks.
            e.printStackTrace();
        }
    }

    /**
     * The same connectivity check as GET_Vision, leading to the Mission request.
     */
    void GET_Mission(boolean isSwipeToRefresh) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isAvailable() && ni.isConnected()) {
                GET_Mission_Data();
            } else {
                Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Mirrors GET_Vision_Data with the type "Mission" and fills txtMission and imgMission. Both
     * loaders share the dialog field and the Str fields.
     */
    private void GET_Mission_Data() {
        try {
            dialog = new ProgressDialog(this);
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
            Api.Webservice_Link().Get_AboutUs("Mission", "", "", new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {

                        String res = o.toString();
                        if (res.equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            LinkedTreeMap map = (LinkedTreeMap) o;
                            // The same Table layout and last-row-wins loop as the Vision loader.
                            List table = (List) map.get("Table");
                            for (int i = 0; i < table.size(); i++) {
                                LinkedTreeMap the_map = (LinkedTreeMap) table.get(i);

                                StrType = String.valueOf(the_map.get("Type"));
                                StrDesc = String.valueOf(the_map.get("Description"));
                                StrImage = String.valueOf(the_map.get("Image"));

                            }

                            txtMission.setText(StrDesc, true);

                            Glide.with(VisionMissionActivity.this)
                                    .load(url.About_URL + StrImage)
                                    .placeholder(R.drawable.noimage)
                                    .skipMemoryCache(true)
                                    .fitCenter()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgMission);

                            dialog.dismiss();
                        }

                    } catch (Exception e) {
                        dialog.dismiss();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is handled as Back, and the result of the superclass call is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first. The Intent then brings up Dashboard,
        // and FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Dashboard in the
        // task.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Slides the new screen in from the left and this one out to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }
}
