/*
 * A static "About Developers" screen whose text views act as links. The website view opens a fixed
 * web address in a browser. Each of the three phone views hands its own displayed text, as a tel:
 * number, to whatever app handles it. Back and toolbar-up return to Dashboard.
 */
package com.example.sm2.myntra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class AboutDeveloperActivity extends AppCompatActivity {
    private Toolbar toolbar;
    TextView txtWebsite,txtcall1,txtcall2,txtcall3;
    /**
     * Shared by the three phone listeners; each click overwrites it with the tapped view's trimmed
     * text before building the intent.
     */
    String StrNumCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_developerss);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About Developers");

        txtWebsite = (TextView)findViewById(R.id.txtWebsite);
        txtcall1 = (TextView)findViewById(R.id.txtcall1);
        txtcall2 = (TextView)findViewById(R.id.txtcall2);
        txtcall3 = (TextView)findViewById(R.id.txtcall3);

        txtWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with an http URI lets the system pick a browser. This listener has
                // no catch, unlike the phone listeners.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example"));
                startActivity(browserIntent);

            }
        });

        txtcall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    StrNumCall=txtcall1.getText().toString().trim();
                    // ACTION_VIEW on a tel: URI opens a dialer with the number filled in rather
                    // than placing the call. The number is whatever text the layout gives this
                    // view.
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+StrNumCall));
                    startActivity(callIntent);

                }catch (Exception e)
                {
                    // startActivity throws ActivityNotFoundException when no app handles tel:
                    // URIs. The exception is logged and the click does nothing.
                    e.printStackTrace();
                }
            }
        });


        txtcall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    StrNumCall=txtcall2.getText().toString().trim();
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+StrNumCall));
                    startActivity(callIntent);

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        txtcall3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    StrNumCall=txtcall3.getText().toString().trim();
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+StrNumCall));
                    startActivity(callIntent);

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Routes toolbar-up through onBackPressed, so both paths end at Dashboard.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Relaunches Dashboard with CLEAR_TOP; finish() and the slide animation then close this
        // screen.
        Intent in = new Intent(getApplicationContext(), Dashboard.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }
}
