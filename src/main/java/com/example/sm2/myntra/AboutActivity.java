/*
 * Shows an "About Us" screen. On creation it checks connectivity; if a network is up it shows a
 * loader, asks the web service for the About Us record, and fills a justified text view and a
 * round image from the reply. The Retrofit callback runs after onCreate returns, so the request
 * setup and the callback share the loader dialog field, and the callback dismisses it on every
 * outcome it handles. Back and toolbar-up both return to Dashboard.
 */
package com.example.sm2.myntra;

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
import android.view.Window;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.internal.LinkedTreeMap;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Created for each request in GET_About_Data and dismissed by the callback. It stays null when
     * the network check fails, because no request is sent.
     */
    private ProgressDialog dialog;

    TextViewEx txtAbout;
    CircleImageView imgAbout;
    /**
     * Hold the values read from the reply; each row in the success callback overwrites them.
     */
    String StrType,StrDesc,StrImage;

    /**
     * Supplies About_URL, the prefix that the image name from the reply is appended to.
     */
    URL url = new URL();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About Us");

        txtAbout = (TextViewEx)findViewById(R.id.txtAbout);
        imgAbout = (CircleImageView) findViewById(R.id.imgAbout);


        GET_About(true);
    }


    /**
     * Sends the request only when an active network reports both available and connected.
     * Otherwise it shows a short toast, and the views keep their layout defaults.
     */
    void GET_About(boolean b){
        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            GET_About_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }

    private void GET_About_Data() {
        try {
            dialog = new ProgressDialog(AboutActivity.this);
            // A transparent window background means only the custom loader layout is visible, not
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            // Set after show() so it replaces the content ProgressDialog installs when shown.
            // Touches outside the dialog do not cancel the loader.
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Type is fixed to "About Us", with empty Description and Image query values. The
            // reply arrives asynchronously as a Gson-parsed tree of maps and lists.
            Api.Webservice_Link().Get_AboutUs("About Us","", "", new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        String temp = o.toString();
                        // Gson maps render as "{key=value}", so this matches a reply holding only
                        // that message. In that case the views are left untouched.
                        if (temp.equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            LinkedTreeMap<String, Object> map = (LinkedTreeMap) o;
                            // A missing "Table" key gives null here, and list.size() then throws;
                            // the catch below still dismisses the loader.
                            List<LinkedTreeMap<String, String>> list = (List<LinkedTreeMap<String, String>>) map.get("Table");
                            // Each row overwrites the three fields, so with several rows only the
                            // last row is shown.
                            for (int i = 0; i < list.size(); i++) {
                                LinkedTreeMap ob = list.get(i);
                                StrType = String.valueOf(ob.get("Type"));
                                StrDesc = String.valueOf(ob.get("Description"));
                                StrImage = String.valueOf(ob.get("Image"));
                            }
                            txtAbout.setText(StrDesc,true);

                            // The image URL is About_URL followed by the reply's Image value.
                            // Memory caching is skipped, but the disk cache keeps both the source
                            // and resized copies.
                            Glide.with(AboutActivity.this).load(url.About_URL + StrImage)
                                    .placeholder(R.drawable.noimage)
                                    .skipMemoryCache(true)
                                    .fitCenter()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgAbout);

                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or HTTP failure only hides the loader; no message is shown.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Toolbar-up goes through the same Dashboard navigation as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP brings an existing Dashboard in the task to the front and clears the
        // activities above it, instead of stacking a new one.
        Intent in = new Intent(getApplicationContext(), Dashboard.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }
}
