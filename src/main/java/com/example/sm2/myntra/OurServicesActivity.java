/*
 * Loads the shop's service list from the web service when the screen opens and shows it in a
 * RecyclerView. onCreate binds the views and calls GET_Service, which checks connectivity before
 * GET_Service_Data shows a loader and sends the request. The reply's Table rows are unpacked into
 * three parallel lists that feed the adapter; a no-data reply shows a message instead. Back, from
 * the toolbar or from the device, leads to Dashboard.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sm2.myntra.Adapter.ListView_Adapter;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The shop's services, one title and description row each, from the drawer's Our Services.
 */
public class OurServicesActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ProgressDialog dialog;
    private RecyclerView recyclerView;
    TextView txtNoData;
    /**
     * These three lists are filled together, one entry per row, so index i in all three describes
     * the same service.
     */
    ArrayList<String> ALSID = new ArrayList<>();
    ArrayList<String> ALTitle = new ArrayList<>();
    ArrayList<String> ALDescription = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_services);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Our Services");

        ControlBind();
        GET_Service(true);
    }

    void ControlBind() {
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        txtNoData = (TextView) findViewById(R.id.txtNoData);
    }

    void GET_Service(boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no connected network only a toast appears; the lists stay as they were and no
        // loader is shown.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            GET_Service_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_Service_Data() {
        try {
            // The window feature is requested before show, and the loader layout is set after it.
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
            // Cleared before each request so that a repeated load does not append the same
            // services twice.
            ALSID.clear();
            ALTitle.clear();
            ALDescription.clear();
            Api.Webservice_Link().Get_OurService(new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        // The no-match reply, recognised by the printed form of Gson's map, shows
                        // the empty-state text in place of a list.
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            txtNoData.setVisibility(View.VISIBLE);
                            txtNoData.setText("No Data Found");
                        } else {
                            txtNoData.setVisibility(View.GONE);
                            List<LinkedTreeMap> list = (List<LinkedTreeMap>) ((LinkedTreeMap) o).get("Table");
                            for (int i = 0; i < list.size(); i++) {
                                LinkedTreeMap row = list.get(i);
                                // Ids come back as doubles, so 3 arrives as 3.0; splitting on the
                                // dot keeps 3.
                                String[] ServiceID = String.valueOf(row.get("ServiceID")).split("\\.");
                                ALSID.add(ServiceID[0]);
                                ALTitle.add(String.valueOf(row.get("Title")));
                                ALDescription.add(String.valueOf(row.get("Description")));
                            }
                            // The layout manager and adapter are set once, after the loop, when
                            // all three lists are complete.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(new ListView_Adapter(OurServicesActivity.this, ALSID, ALTitle, ALDescription));
                        }
                        // Closes the loader on both branches; a malformed reply goes to the catch,
                        // which also closes it.
                        dialog.dismiss();
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed request only closes the loader, leaving no list and no message.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as Back, so both paths end at Dashboard.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; Dashboard is then started with CLEAR_TOP, which removes
        // any activities stacked above an existing Dashboard, and the slide animation replaces the
        // default transition.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }
}
