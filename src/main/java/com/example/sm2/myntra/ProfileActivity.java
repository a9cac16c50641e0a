/*
 * Profile editing screen: the user fills in name, mobile, email and password, can attach a photo
 * from the gallery or camera, and submits everything to the web service. onActivityResult turns
 * the chosen photo into a Base64 string in the field encoded, and SET_ProfileTask reads that field
 * at submit time, so the photo must be picked before submitting. Both network calls check
 * connectivity first, show a loader stored in the shared field dialog, and dismiss it from their
 * callbacks. GET_Login reads the credentials saved under "UserData" and copies the returned user
 * row into string fields.
 */
package com.example.sm2.myntra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Shared by both request paths: each request replaces it with a new loader, and the callbacks
     * dismiss whichever instance the field holds when they run.
     */
    private ProgressDialog dialog;
    private Toolbar toolbar;
    Button btnSubmit;
    /**
     * Request code for the gallery pick; onActivityResult tells it apart from CAMERA_CAPTURE (1)
     * by this value.
     */
    private static final int SELECT_PHOTO = 100;
    private Uri picUri;
    final int CAMERA_CAPTURE = 1;
    EditText edtName, edtEmailAddress, edtMobile, edtPassword;
    ImageView imgProfile;
    String stContentType, StrFilePath, StrFileType;
    /**
     * Base64 text of the most recently chosen photo; it starts empty, so a submit made without
     * picking a photo sends "".
     */
    String encoded = "";
    /**
     * Filled only by GETLoginTask, from the last row of the response table.
     */
    String UserID,UserTypeID,Name,Username,Password,MobileNo,Email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile");

        // Must run before the listeners below are attached, because it assigns the view fields
        // they dereference; otherwise these calls throw NullPointerException.
        control_initilize();

        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The switch below relies on this order: index 0 opens the gallery and index 1 the
                // camera.
                final CharSequence[] list = {"Select from gallery", "Capture new photo"};
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);

                builder.setItems(list, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:// Select from gallery

                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                                photoPickerIntent.setType("image/*");
                                // The picked image comes back through onActivityResult with
                                // SELECT_PHOTO as the request code.
                                startActivityForResult(photoPickerIntent, SELECT_PHOTO);

                                break;
                            case 1:// Select from image capturing mode

                                // startActivityForResult throws ActivityNotFoundException when no
                                // installed app handles image capture; catching it shows a toast
                                // instead of crashing the screen.
                                try {
                                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(captureIntent, CAMERA_CAPTURE);
                                } catch (ActivityNotFoundException e) {
                                    Toast toast = Toast.makeText(ProfileActivity.this, "Whoops - your device doesn't support capturing images!.", Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                                break;

                        }
                    }
                });

                builder.create().show();
            }
        });

        // The keyboard's Done key on the password field runs the same validation chain as the
        // submit button, so either path can send the form.
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action; any other action returns false so the
                // system's default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);

                    // The checks run in order and only the first failure is reported; for example,
                    // name "Asha" with mobile "98765" (length 5, not 10) shows the mobile error
                    // even if the email is also empty.
                    if(edtName.getText().length() == 0) {
                        TastyToast.makeText(getApplicationContext(), "Enter Full Name", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                    else if(edtMobile.getText().length() != 10) {
                        TastyToast.makeText(getApplicationContext(), "Enter 10 digits Mobile No", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                    else if(edtEmailAddress.getText().length() == 0) {
                        TastyToast.makeText(getApplicationContext(), "Enter Email Id", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                    else if(isValidEmail(edtEmailAddress.getText().toString())){
                        if(edtPassword.getText().length() == 0) {
                            TastyToast.makeText(getApplicationContext(), "Enter Password", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        } else {
                            SET_Profile(true);
                        }

                    }
                    else{
                        TastyToast.makeText(getApplicationContext(), "Enter proper Email Id", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }

                    return true;
                }
                return false;
            }
        });

        // Same validation chain as the Done key handler; a change to one must be copied to the
        // other to keep them consistent.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(edtName.getText().length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "Enter Full Name", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                else if(edtMobile.getText().length() != 10) {
                    TastyToast.makeText(getApplicationContext(), "Enter 10 digits Mobile No", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                else if(edtEmailAddress.getText().length() == 0) {
                    TastyToast.makeText(getApplicationContext(), "Enter Email Id", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                else if(isValidEmail(edtEmailAddress.getText().toString())){
                    if(edtPassword.getText().length() == 0) {
                        TastyToast.makeText(getApplicationContext(), "Enter Password", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    } else {
                        SET_Profile(true);
                    }

                }
                else{
                    TastyToast.makeText(getApplicationContext(), "Enter proper Email Id", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        });

    }


    /**
     * Starts the login request only when an active network is both available and connected;
     * otherwise it just shows a toast and sends nothing.
     */
    void GET_Login(boolean isShow) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            GETLoginTask();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Shows the loader, then requests the user record using the user name, password and login type
     * saved in "UserData"; any missing key is sent as "".
     */
    private void GETLoginTask() {
        try {
            dialog = new ProgressDialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            // The content view is set after show(), which swaps the default spinner for the custom
            // loader layout; failures while building the dialog are only logged, so the request
            // still goes out.
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String strUserName = getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("UserName", "");
            String strPassword = getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("Password", "");
            String strLoginType = getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("LoginType", "");

            Api.Webservice_Link().getUserLogin(strUserName, strPassword, strLoginType,new retrofit.Callback <Object>() {
                @Override
                public void success(Object object, Response response) {
                    try {
                        // The Gson map's toString must match this literal exactly; on a match only
                        // the loader is closed and the fields stay unchanged.
                        if (object.toString().equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            // The response is read as a map whose "Table" key holds a list of row
                            // maps; each row overwrites the fields, so with two rows the second
                            // row's values remain. A key missing from a row becomes the text
                            // "null" through String.valueOf.
                            LinkedTreeMap<Object, List<Object>> Result = (LinkedTreeMap) object;
                            List<Object> rows = Result.get("Table");
                            for (int cnt = 0; cnt < rows.size(); cnt++) {
                                LinkedTreeMap<Object, Object> data = (LinkedTreeMap) rows.get(cnt);
                                UserID = String.valueOf(data.get("UserID"));
                                UserTypeID = String.valueOf(data.get("UserTypeID"));
                                Name = String.valueOf(data.get("Name"));
                                Username = String.valueOf(data.get("Username"));
                                Password = String.valueOf(data.get("Password"));
                                MobileNo = String.valueOf(data.get("MobileNo"));
                                Email = String.valueOf(data.get("Email"));

                            }
                            dialog.dismiss();
                        }
                    } catch (Exception ex) {
                        // Cast errors, or a null list when "Table" is absent, end up here, so the
                        // loader is still closed.
                        dialog.dismiss();
                        ex.printStackTrace();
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
     * Same connectivity gate as GET_Login: the upload starts only on a connected network.
     */
    void SET_Profile(boolean isShow) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            SET_ProfileTask();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void SET_ProfileTask() {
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

        // This local shadows the UserID field and comes from preferences, defaulting to "" when no
        // id was saved.
        String UserID = getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("UserID", "");

        // Sends the form's fields and the chosen photo; last name, address and gender go out empty.
        Api.Webservice_Link().Set_Registration(UserID, edtName.getText().toString(), "", edtMobile.getText().toString(),
                edtEmailAddress.getText().toString(), "", edtPassword.getText().toString(), "", encoded, new retrofit.Callback <Object>() {

            @Override
            public void success(Object object, Response response) {
                try {
                    // Success is recognised only by this exact response text; the user is then
                    // sent to Dashboard with CLEAR_TOP, which closes the activities above it if it
                    // is already in the stack, and this screen finishes.
                    if (object.toString().equals("{ResponseMessage=Successfully Inserted}")) {
                        TastyToast.makeText(getApplicationContext(), "Send Successfully", TastyToast.LENGTH_LONG, 1);
                        Intent i = new Intent(getApplicationContext(), Dashboard.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        ProfileActivity.this.finish();
                    } else {
                        TastyToast.makeText(getApplicationContext(), "Not Send", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }

                    // The loader is dismissed on both outcomes, and the catch below dismisses it
                    // as well if the toast or navigation throws.
                    dialog.dismiss();
                } catch (Exception ex) {
                    dialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                error.printStackTrace();
            }
        });
    }

    private boolean isValidEmail(String email) {
        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is routed to the same back handling, which returns to Dashboard.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * super finishes this screen, then Dashboard is started with CLEAR_TOP and a slide animation,
     * so back always lands on the dashboard rather than on whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Dashboard.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        finish();
    }

    /**
     * Binds the form widgets to their fields; onCreate calls it before attaching any listener.
     */
    public void control_initilize() {

        edtName = (EditText) findViewById(R.id.edtName);
        edtEmailAddress = (EditText) findViewById(R.id.edtEmailAddress);
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        imgProfile = (ImageView) findViewById(R.id.imgProfile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks are ignored, so encoded and the preview keep their previous
        // values.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE) {

                picUri = intent.getData();

                try {
                    // With no output URI given to the camera intent, the result carries only a
                    // small thumbnail bitmap under the "data" extra, and that thumbnail is what
                    // gets encoded.
                    Bitmap photo = (Bitmap) intent.getExtras().get("data");

                    ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                    // The camera path keeps the thumbnail's own size and encodes it as PNG,
                    // whereas the gallery path scales the image and encodes it as JPEG.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
                    byte[] b = byteArrayBitmapStream.toByteArray();
                    encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    stContentType = "Image";
                    StrFilePath = "Gallery";
                    StrFileType = "Gallery";
                    imgProfile.setImageBitmap(photo);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == SELECT_PHOTO) {

                try {
                    Uri imageUri = intent.getData();
                    InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    // The full-size decoded bitmap is kept for the preview, while only the scaled
                    // copy below is encoded for upload.
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    // The image is forced to 150x150 whatever its aspect ratio, so a 3000x2000
                    // photo is squashed horizontally in the uploaded copy.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(selectedImage, 150, 150, true);
                    ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
                    byte[] b = byteArrayBitmapStream.toByteArray();
                    encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    imgProfile.setImageBitmap(selectedImage);
                } catch (Exception ex) {
                    // Any failure, such as an unreadable URI or a null bitmap, is only logged, and
                    // encoded keeps the value from the previous pick.
                    Log.v("error789", "" + ex.getMessage());
                }

            }
        }
    }
}
