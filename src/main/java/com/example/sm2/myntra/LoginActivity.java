/*
 * Decides whether to show the login form and, when it is shown, turns it into a session stored in
 * the UserData preferences before handing over to Dashboard. onCreate skips the form when isLogin
 * is already set. Otherwise the Login button validates both fields, GET_Login checks the network,
 * and GET_Login_Data shows a loader, calls the login service and writes the matching user row into
 * preferences. The Guest button stores a session with an empty UserID instead. A stored session, a
 * Guest tap and a matched login each end in OpenDashboard, which finishes this screen.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Launcher screen. A stored login goes straight to Dashboard; otherwise the user logs in with the
 * mobile number and password, or goes on as a Guest.
 */
public class LoginActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Created anew by each GET_Login_Data call and dismissed from that request's callbacks.
     */
    private ProgressDialog dialog;
    EditText edtMobile, edtPassword;
    Button btnLogin, btnGuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored session, from a login or from Guest, skips the form; returning before
        // setContentView means no layout is inflated on this path.
        if (getSharedPreferences("UserData", Context.MODE_PRIVATE).getBoolean("isLogin", false)) {
            OpenDashboard();
            return;
        }
        setContentView(R.layout.activity_login);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");

        control_initilize();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile is checked first, so only one empty field is reported, and no request
                // goes out until both fields hold text.
                if (edtMobile.getText().length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "Enter Mobile No", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                } else if (edtPassword.getText().length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "Enter Password", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                } else {
                    GET_Login(true);
                }
            }
        });

        btnGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest sets isLogin so later launches skip the form too, with an empty UserID
                // marking that there is no account; commit writes synchronously, before Dashboard
                // starts.
                SharedPreferences.Editor editor = getSharedPreferences("UserData", MODE_PRIVATE).edit();
                editor.putBoolean("isLogin", true);
                editor.putString("UserID", "");
                editor.putString("LoginType", "Guest");
                editor.commit();
                OpenDashboard();
            }
        });
    }

    public void control_initilize() {
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnGuest = (Button) findViewById(R.id.btnGuest);
    }

    void GET_Login(boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no connected network a toast is shown, and neither the loader nor the request
        // starts.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            GET_Login_Data();
        } else {
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    private void GET_Login_Data() {
        try {
            dialog = new ProgressDialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // Window features must be requested before show; calling setContentView after show
            // replaces the progress dialog's default layout with the loader.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The mobile number is trimmed but the password is sent as typed; Retrofit runs these
            // callbacks on the main thread, so they may touch views.
            Api.Webservice_Link().Get_User_Login(edtMobile.getText().toString().trim(), edtPassword.getText().toString(), "", "", new Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    try {
                        // Gson's map prints as {key=value}, so this text matches the service's
                        // no-match reply; any other reply is read as a user table.
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            TastyToast.makeText(getApplicationContext(), "Login failed: wrong Mobile No or Password", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        } else {
                            // Only the first row is used; an empty or differently shaped reply
                            // throws, and the catch below closes the loader without any message.
                            List<LinkedTreeMap> list = (List<LinkedTreeMap>) ((LinkedTreeMap) o).get("Table");
                            LinkedTreeMap row = list.get(0);
                            // Gson reads untyped JSON numbers as doubles, so an id of 1 arrives as
                            // 1.0; splitting on the dot and keeping part 0 stores 1.
                            String[] UserID = String.valueOf(row.get("UserID")).split("\\.");
                            SharedPreferences.Editor editor = getSharedPreferences("UserData", MODE_PRIVATE).edit();
                            editor.putBoolean("isLogin", true);
                            editor.putString("UserID", UserID[0]);
                            editor.putString("UserName", String.valueOf(row.get("UserName")));
                            editor.putString("Name", String.valueOf(row.get("Name")));
                            editor.putString("FName", String.valueOf(row.get("FName")));
                            editor.putString("Password", String.valueOf(row.get("Password")));
                            editor.putString("Email", String.valueOf(row.get("Email")));
                            editor.putString("LoginType", String.valueOf(row.get("LoginType")));
                            editor.commit();
                            OpenDashboard();
                        }
                        // Reached from both branches, so the loader closes whether or not the
                        // login matched.
                        dialog.dismiss();
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed request only closes the loader; no message is shown.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void OpenDashboard() {
        Intent i = new Intent(getApplicationContext(), Dashboard.class);
        // CLEAR_TOP plus finish keeps this screen off the back stack, so Back from Dashboard does
        // not return here.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
