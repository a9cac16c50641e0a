/*
 * Shows a "Contact Us" screen. If a network is connected, it shows a loader, fetches the contact
 * record from the web service, and writes the address, email and number into three labeled text
 * views. Tapping the number view parses the number back out of its label and opens a dialer with
 * it. The label format written in the callback and the split in the click listener must therefore
 * stay in step. Back and toolbar-up return to Dashboard.
 */
package com.example.sm2.myntra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AboutUsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog dialog;
    TextView txtMobile,txtEmail,txtAddress;
    /**
     * Hold the values from the reply; each row in the loop overwrites them, so the last row wins.
     */
    String StrContact,StrEmail,StrAddress;
    Button btnTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contact Us");

        txtMobile = (TextView)findViewById(R.id.txtMobile);
        txtEmail = (TextView)findViewById(R.id.txtEmail);
        txtAddress = (TextView)findViewById(R.id.txtAddress);


        btnTitle = (Button)findViewById(R.id.btnTitle);

        // Fires the request before the click listener is attached. The reply arrives later, so a
        // tap before then parses the layout's default text.
        Get_ContactUs(true);

        txtMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The text reads "Contact: <number>", so the number follows the colon
                    String str = txtMobile.getText().toString().trim();
                    // With "Contact: 9876" this gives ["Contact", " 9876"]. The trim above applies
                    // to the whole string, so the number part keeps its leading space.
                    String[] strarray = str.split(":");
                    // Text with no colon makes index 1 throw ArrayIndexOutOfBoundsException, which
                    // is caught below. A colon inside the number would cut it short at that colon.
                    String StrNumCall=strarray[1];
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+StrNumCall));
                    startActivity(callIntent);
                }catch (Exception e)
                {

                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Sends the request only when an active network is available and connected. Otherwise it shows
     * a toast, and the fields keep their layout text.
     */
    void Get_ContactUs(boolean b){
        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            Get_ContactUs_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }

    private void Get_ContactUs_Data() {
        try {
            dialog = new ProgressDialog(AboutUsActivity.this);
            // A transparent background and no title mean only the loader layout is seen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            // Set after show() so it replaces the content ProgressDialog installs when shown.
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The reply comes back asynchronously as Gson maps and lists, since the callback type
            // is Object.
            Api.Webservice_Link().Get_ContactUs(new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        String temp = o.toString();
                        // Matches the toString of a reply holding only this message; the text
                        // views are then left as they were.
                        if (temp.equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            LinkedTreeMap<String, Object> map = (LinkedTreeMap) o;
                            // A missing "Table" key yields null, and list.size() throws; the catch
                            // still dismisses the loader.
                            List<LinkedTreeMap<String, String>> list = (List<LinkedTreeMap<String, String>>) map.get("Table");
                            for (int i = 0; i < list.size(); i++) {
                                LinkedTreeMap ob = list.get(i);
                                StrAddress = String.valueOf(ob.get("Address"));
                                StrContact = String.valueOf(ob.get("ContactNo"));
                                StrEmail = String.valueOf(ob.get("Email"));

                            }
                            txtAddress.setText("Address: "+StrAddress);
                            txtEmail.setText("Email: "+StrEmail);
                            // The click listener splits on the "Contact: " prefix written here.
                            txtMobile.setText("Contact: "+StrContact);

                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure only hides the loader; no message is shown.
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
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP brings an existing Dashboard forward and clears the activities above it.
        Intent in = new Intent(getApplicationContext(), Dashboard.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }
}
