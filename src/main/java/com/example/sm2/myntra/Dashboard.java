/*
 * Builds the app's home screen: a navigation drawer, a user header read from the "UserData"
 * preferences, an auto-scrolling banner pager with dot indicators, three horizontal product strips
 * and an auto-scrolling gallery pager. onCreate binds the views through ControlBind, wires the
 * click handlers and then calls GET_Banner. That request returns one table, and each row is sorted
 * by its CategoryName into a banner list or one of three sets of parallel per-category lists. When
 * that reply succeeds, the banner pager, its dots and the strips are built, and only then is the
 * gallery request sent from the same success callback. A network check comes before each request,
 * and the banner and category loads share one ProgressDialog field.
 */
package com.example.sm2.myntra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sm2.myntra.Adapter.Dashboard_Sliding_Image_Adapter;
import com.example.sm2.myntra.Adapter.GalleryImage_Adapter;
import com.facebook.login.LoginManager;
import com.github.demono.AutoScrollViewPager;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the NavigationView item callback, which here only closes the drawer; the drawer rows
 * themselves (linHome through linLogout) get their own click listeners in onCreate.
 */
public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    CardView MensCat,KidsCat,FabricCat;
    private LinearLayout LinOtherProducts,LinOtherProducts1,LinOtherProducts2;
    private HorizontalScrollView horizontalScrollView;
    private LayoutInflater mInflater;
    /**
     * ALBannerID and ALPhoto are filled together from rows whose CategoryName is "Banner", so they
     * share indices; ALPhoto feeds the banner pager adapter and also sets the number of dots.
     */
    ArrayList<String> ALBannerID = new ArrayList<>();
    ArrayList<String> ALPhoto = new ArrayList<>();
    /**
     * The ALMens lists are parallel: for one "Mens Ethnic Wear" row, GET_Banner_Data appends to
     * PID, Image, ProductName, CategoryName, Description, Price and Material in one step, so index
     * i in each refers to the same product; initView and its click handlers read them by that
     * shared index.
     */
    ArrayList<String> ALMensPID = new ArrayList<>();
    ArrayList<String> ALMensImage = new ArrayList<>();
    ArrayList<String> ALMensProductName = new ArrayList<>();
    ArrayList<String> ALMensCategoryName = new ArrayList<>();
    ArrayList<String> ALMensDescription = new ArrayList<>();
    ArrayList<String> ALMensPrice = new ArrayList<>();
    ArrayList<String> ALMensProductCode = new ArrayList<>();
    ArrayList<String> ALMensMaterial = new ArrayList<>();
    /**
     * Same parallel layout as the Mens lists, filled from rows whose CategoryName is "Kids Ethnic
     * Wear" and read by initView1.
     */
    ArrayList<String> ALKidsPID = new ArrayList<>();
    ArrayList<String> ALKidsImage = new ArrayList<>();
    ArrayList<String> ALKidsProductName = new ArrayList<>();
    ArrayList<String> ALKidsCategoryName = new ArrayList<>();
    ArrayList<String> ALKidsDescription = new ArrayList<>();
    ArrayList<String> ALKidsPrice = new ArrayList<>();
    ArrayList<String> ALKidsProductCode = new ArrayList<>();
    ArrayList<String> ALKidsMaterial = new ArrayList<>();
    /**
     * Same parallel layout, filled from rows whose CategoryName is "Fabric" and read by initView2.
     */
    ArrayList<String> ALFabricPID = new ArrayList<>();
    ArrayList<String> ALFabricImage = new ArrayList<>();
    ArrayList<String> ALFabricProductName = new ArrayList<>();
    ArrayList<String> ALFabricCategoryName = new ArrayList<>();
    ArrayList<String> ALFabricDescription = new ArrayList<>();
    ArrayList<String> ALFabricPrice = new ArrayList<>();
    ArrayList<String> ALFabricProductCode = new ArrayList<>();
    ArrayList<String> ALFabricMaterial = new ArrayList<>();
    /**
     * Pager shows the banner images and kidsGallery the gallery images; each starts auto-scrolling
     * only after its adapter has been set in a success callback.
     */
    private AutoScrollViewPager Pager,kidsGallery;
    private LinearLayout pager_indicator,pager_indicator2;
    /**
     * dotsCount and dotsCount2 equal the lengths of dots and dots2; the page listeners loop up to
     * them, and both are 0 until the matching load succeeds, so those loops do nothing before
     * then.
     */
    private int dotsCount,dotsCount2;
    /**
     * One indicator ImageView per page, created by setUiPageViewController and
     * setUiPageViewController1; both arrays are null until those methods run.
     */
    private ImageView[] dots,dots2;
    TextView txtUser,txtLogin;
    /**
     * Gallery lists filled one entry per row by GET_GalleryKids_Data; PhotoKids and GalleryTitle
     * go to the gallery adapter, while BannerKidsID only supplies the dot count.
     */
    ArrayList<String> BannerKidsID = new ArrayList<>();
    ArrayList<String> GalleryTitle = new ArrayList<>();
    ArrayList<String> PhotoKids = new ArrayList<>();
    /**
     * Category IDs and names filled by GET_Cat_Data, kept index-aligned.
     */
    ArrayList<String> ALCatID = new ArrayList<>();
    ArrayList<String> ALCatName = new ArrayList<>();
    /**
     * After GET_Cat_Data's loop these hold the values from the last row of the category table; an
     * empty table leaves their previous values in place.
     */
    String CName,CID;
    /**
     * Supplies Product_URL, the prefix joined to each product image name before Glide loads it.
     */
    URL url = new URL();
    /**
     * Loader shared by GET_Banner_Data and GET_Cat_Data; each of those calls replaces it, and
     * their callbacks dismiss whichever dialog the field holds when they run.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button only shows a snackbar; its "Action" has no listener
                // attached.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // ControlBind must run here, before any of the code below uses txtUser, txtLogin, the
        // category cards or the two pagers.
        ControlBind();

        // A stored LoginType of the literal text "null" is shown as an empty name; any other value
        // is shown as it is, including the empty default when the key is missing.
        if (getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("LoginType", "").equals("null")) {
            txtUser.setText("");
        } else {
            txtUser.setText(getSharedPreferences("UserData", Context.MODE_PRIVATE).getString("LoginType", ""));
        }
        // Only a user whose shown name is exactly "Guest" sees the login link.
        if(txtUser.getText().toString().equals("Guest")){
            txtLogin.setVisibility(View.VISIBLE);
        }
        else{
            txtLogin.setVisibility(View.GONE);
        }
        // Sends a guest to LoginActivity after resetting isLogin and LoginType; commit writes
        // synchronously, so the values are saved before the new activity starts. Unlike logout,
        // the other stored user fields are left in place.
        txtLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                SharedPreferences.Editor editor = getSharedPreferences("UserData", MODE_PRIVATE).edit();
                editor.putBoolean("isLogin", false);
                editor.putString("LoginType", "");
                editor.commit();
                // The dashboard is finished after starting login, so back from the login screen
                // does not return to this instance.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        // Home only closes the drawer, because the dashboard is already the screen showing.
        findViewById(R.id.linHome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        // Each of the following drawer rows opens its screen with a slide animation and finishes
        // the dashboard, so going back from that screen does not return to this instance.
        findViewById(R.id.linVision).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), VisionMissionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            }
        });
        findViewById(R.id.linOurServices).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), OurServicesActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            }
        });
        findViewById(R.id.linAboutUs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AboutActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            }
        });
        findViewById(R.id.linContactUs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                finish();
            }
        });

        // Asks for confirmation first. The positive button is labelled "No" and only closes the
        // dialog; the negative button, labelled "Yes", performs the logout.
        findViewById(R.id.linLogout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
                builder.setTitle("Logout");
                builder.setMessage("Are you sure you want to logout?");
                builder.setPositiveButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // NO
                    }
                });
                builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Signs out of the Facebook login session, then blanks isLogin and the
                        // stored user fields before opening LoginActivity and finishing the
                        // dashboard.
                        LoginManager.getInstance().logOut();
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("UserData", MODE_PRIVATE).edit();
                        editor.putBoolean("isLogin", false);
                        editor.putString("UserID", "");
                        editor.putString("UserName", "");
                        editor.putString("Name", "");
                        editor.putString("FName", "");
                        editor.putString("Password", "");
                        editor.putString("Email", "");
                        editor.putString("LoginType", "");
                        editor.commit();
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        finish();
                    }
                });
                builder.show();
            }
        });
        // Used by initView, initView1 and initView2; it is set before GET_Banner starts the
        // request whose success callback calls those methods.
        mInflater = LayoutInflater.from(getApplicationContext());
        // Each category card stores its category name under "Type" before opening the matching
        // product screen; unlike the drawer rows, the cards do not finish the dashboard, so back
        // returns here.
        MensCat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MensProductsActivity.class);
                SharedPreferences.Editor editor = getSharedPreferences("UserData", MODE_PRIVATE).edit();
                editor.putString("Type", "Mens Ethnic Wear");
                editor.commit();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        KidsCat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), KidsProductsActivity.class);
                SharedPreferences.Editor editor = getSharedPreferences("UserData", MODE_PRIVATE).edit();
                editor.putString("Type", "Kids Ethnic Wear");
                editor.commit();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        FabricCat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FabricProductsActivity.class);
                SharedPreferences.Editor editor = getSharedPreferences("UserData", MODE_PRIVATE).edit();
                editor.putString("Type", "Fabric");
                editor.commit();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        // Starts the banner load, whose success callback then starts the gallery load. The
        // retrofit callback runs after onCreate returns, so the page listeners below are attached
        // before any reply is handled.
        GET_Banner(true);
        Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pos) {
            }
            @Override
            public void onPageSelected(int pos) {
                // Resets every dot, then marks the selected one: with 3 banners and pos 2, dots 0
                // and 1 turn unselected and dot 2 selected. Before setUiPageViewController runs,
                // dots is null and dots[pos] throws; the catch only logs that.
                try {
                    for (int i = 0; i < dotsCount; i++) {
                        dots[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
                    }
                    dots[pos].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        kidsGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pos) {
            }
            @Override
            public void onPageSelected(int pos) {

                // Same dot update for the gallery pager, using dots2 and dotsCount2.
                try {
                    for (int i = 0; i < dotsCount2; i++) {
                        dots2[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
                    }
                    dots2[pos].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * Looks up every view field that later code uses; it must run before any listener or load
     * touches these fields, or they would still be null.
     */
    void ControlBind() {
        MensCat = (CardView) findViewById(R.id.MensCat);
        KidsCat = (CardView) findViewById(R.id.KidsCat);
        FabricCat = (CardView) findViewById(R.id.FabricCat);
        Pager = (AutoScrollViewPager) findViewById(R.id.pager);
        kidsGallery = (AutoScrollViewPager) findViewById(R.id.kidsGallery);
        pager_indicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        pager_indicator2 = (LinearLayout) findViewById(R.id.viewPagerCountDots2);
        LinOtherProducts = (LinearLayout) findViewById(R.id.LinOtherProducts);
        LinOtherProducts1 = (LinearLayout) findViewById(R.id.LinOtherProducts1);
        LinOtherProducts2 = (LinearLayout) findViewById(R.id.LinOtherProducts2);
        txtUser = (TextView) findViewById(R.id.txtUser);
        txtLogin = (TextView) findViewById(R.id.txtLogin);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default handling run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The about item opens AboutDeveloperActivity and finishes the dashboard; any other item
        // falls through to the default handling.
        if (id == R.id.action_about) {
            Intent i = new Intent(getApplicationContext(), AboutDeveloperActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every selection only closes the drawer, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Adds one gallery_item view per Mens product to LinOtherProducts, with its image, its title
     * and a tap handler that opens ProductDetailsActivity. Views are appended without clearing the
     * strip first, and the loop relies on the Mens lists having equal lengths, which
     * GET_Banner_Data's Mens branch keeps.
     */
    private void initView() {
        //Fill items to gallery
        for (int i = 0; i < ALMensPID.size(); i++) {
            // Passing the parent with attachToRoot false gives the item the strip's layout params
            // without attaching it; addView below attaches it.
            View view = mInflater.inflate(R.layout.gallery_item, LinOtherProducts, false);
            final ImageView image = (ImageView) view.findViewById(R.id.Image);
            // The URL is Product_URL followed by the stored image name, and the noimage drawable
            // shows until loading ends. The memory cache is skipped while DiskCacheStrategy.ALL
            // keeps images on disk, so later loads can come from disk.
            Glide.with(this).load(url.Product_URL + ALMensImage.get(i))
                    .placeholder(R.drawable.noimage).skipMemoryCache(true)
                    .fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            TextView title = (TextView) view.findViewById(R.id.PTitle);
            title.setText(ALMensProductName.get(i));
            LinOtherProducts.addView(view);
            // Copied into a final local because the anonymous listener can only capture
            // effectively final values, and the loop counter i changes on each pass.
            final int finalI = i;
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                    // Passes the product fields at this item's index; ProductType carries the
                    // Material value, not the category name.
                    i.putExtra("ProductID", ALMensPID.get(finalI));
                    i.putExtra("ProductName", ALMensProductName.get(finalI));
                    i.putExtra("ProductPrice", ALMensPrice.get(finalI));
                    i.putExtra("ProductDesc", ALMensDescription.get(finalI));
                    i.putExtra("ProductType", ALMensMaterial.get(finalI));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });
        }
    }
    /**
     * Same as initView, for the Kids lists and the LinOtherProducts1 strip.
     */
    private void initView1() {
        //Fill items to gallery
        for (int i = 0; i < ALKidsPID.size(); i++) {
            View view = mInflater.inflate(R.layout.gallery_item, LinOtherProducts1, false);
            final ImageView image = (ImageView) view.findViewById(R.id.Image);
            Glide.with(this).load(url.Product_URL + ALKidsImage.get(i))
                    .placeholder(R.drawable.noimage).skipMemoryCache(true)
                    .fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            TextView title = (TextView) view.findViewById(R.id.PTitle);
            title.setText(ALKidsProductName.get(i));
            LinOtherProducts1.addView(view);
            final int finalI = i;
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                    i.putExtra("ProductID", ALKidsPID.get(finalI));
                    i.putExtra("ProductName", ALKidsProductName.get(finalI));
                    i.putExtra("ProductPrice", ALKidsPrice.get(finalI));
                    i.putExtra("ProductDesc", ALKidsDescription.get(finalI));
                    i.putExtra("ProductType", ALKidsMaterial.get(finalI));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });
        }
    }
    /**
     * Same as initView, for the Fabric lists and the LinOtherProducts2 strip.
     */
    private void initView2() {
        //Fill items to gallery
        for (int i = 0; i < ALFabricPID.size(); i++) {
            View view = mInflater.inflate(R.layout.gallery_item, LinOtherProducts2, false);
            final ImageView image = (ImageView) view.findViewById(R.id.Image);
            Glide.with(this).load(url.Product_URL + ALFabricImage.get(i))
                    .placeholder(R.drawable.noimage).skipMemoryCache(true)
                    .fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            TextView title = (TextView) view.findViewById(R.id.PTitle);
            title.setText(ALFabricProductName.get(i));
            LinOtherProducts2.addView(view);
            final int finalI = i;
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                    i.putExtra("ProductID", ALFabricPID.get(finalI));
                    i.putExtra("ProductName", ALFabricProductName.get(finalI));
                    i.putExtra("ProductPrice", ALFabricPrice.get(finalI));
                    i.putExtra("ProductDesc", ALFabricDescription.get(finalI));
                    i.putExtra("ProductType", ALFabricMaterial.get(finalI));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });
        }
    }
    /**
     * Only sends the request when an active network is available and connected; otherwise a toast
     * appears and nothing loads, so the banner, the strips and the gallery all stay empty.
     */
    void GET_Banner(boolean isRefreshing) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()){
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
        else{
            GET_Banner_Data();
        }
    }
    /**
     * Shows the loader, clears the lists that the reply refills, then sends the request. A
     * successful reply is sorted into lists and the views are built from them. Every success path
     * ends by calling GET_GalleryKids, including a no-data reply or a caught error, while a
     * failure only dismisses the loader.
     */
    private void GET_Banner_Data() {
        try {
            dialog = new ProgressDialog(Dashboard.this);
            // The transparent background leaves only the loader layout visible.
            // requestWindowFeature comes before show() because a window feature can't be requested
            // once the content exists, and setContentView comes after show() so the loader layout
            // replaces the dialog's built-in progress content.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Clearing first keeps a repeated load from mixing old and new rows in the parallel
            // lists.
            ALBannerID.clear();
            ALPhoto.clear();
            ALMensPID.clear();
            ALMensImage.clear();
            ALMensProductName.clear();
            ALMensCategoryName.clear();
            ALMensDescription.clear();
            ALMensPrice.clear();
            ALMensMaterial.clear();
            ALKidsPID.clear();
            ALKidsImage.clear();
            ALKidsProductName.clear();
            ALKidsCategoryName.clear();
            ALKidsDescription.clear();
            ALKidsPrice.clear();
            ALKidsMaterial.clear();
            ALFabricPID.clear();
            ALFabricImage.clear();
            ALFabricProductName.clear();
            ALFabricCategoryName.clear();
            ALFabricDescription.clear();
            ALFabricPrice.clear();
            ALFabricMaterial.clear();
            Api.Webservice_Link().Get_Banner2(

                    new retrofit.Callback<Object>() {
                        @Override
                        public void success(Object json, Response response) {
                            try {
                                // Gson maps the JSON to a LinkedTreeMap whose toString prints
                                // entries as key=value inside braces, so a reply holding only a
                                // ResponseMessage of "No Data Found" prints exactly this text, and
                                // nothing is built.
                                if (json.toString().equals("{ResponseMessage=No Data Found}")) {
                                    dialog.dismiss();
                                } else {
                                    // Rows come from the "Table" array; if that key is missing,
                                    // size() throws on null and the catch below dismisses the
                                    // loader.
                                    List<LinkedTreeMap<String, Object>> tableList = (List<LinkedTreeMap<String, Object>>) ((LinkedTreeMap) json).get("Table");
                                    for (int i = 0; i < tableList.size(); i++) {
                                        LinkedTreeMap<String, Object> row = tableList.get(i);
                                        // Each row is routed by its CategoryName; a row matching
                                        // none of the four names is skipped.
                                        if(String.valueOf(row.get("CategoryName")).equals("Banner")) {
                                            String intID = String.valueOf(row.get("ID"));
                                            // Gson reads untyped JSON numbers as Double, so an ID
                                            // of 12 prints as "12.0"; splitting on the dot and
                                            // keeping part 0 gives "12". A text ID with no dot is
                                            // kept whole.
                                            String[] BannerID = intID.split("\\.");
                                            ALBannerID.add(BannerID[0]);
                                            ALPhoto.add(String.valueOf(row.get("Image")));
                                        }
                                        else if(String.valueOf(row.get("CategoryName")).equals("Mens Ethnic Wear")){
                                            String intID = String.valueOf(row.get("ID"));
                                            String[] ID = intID.split("\\.");
                                            ALMensPID.add(ID[0]);
                                            ALMensImage.add(String.valueOf(row.get("Image")));
                                            ALMensProductName.add(String.valueOf(row.get("ProductName")));
                                            ALMensCategoryName.add(String.valueOf(row.get("CategoryName")));
                                            ALMensDescription.add(String.valueOf(row.get("Description")));
                                            ALMensPrice.add(String.valueOf(row.get("Price")));
                                            ALMensMaterial.add(String.valueOf(row.get("Material")));
                                        }
                                        else if(String.valueOf(row.get("CategoryName")).equals("Kids Ethnic Wear")){
                                            String intID = String.valueOf(row.get("ID"));
                                            String[] ID = intID.split("\\.");
                                            ALKidsPID.add(ID[0]);
                                            ALKidsImage.add(String.valueOf(row.get("Image")));
                                            ALKidsProductName.add(String.valueOf(row.get("ProductName")));
                                            ALKidsCategoryName.add(String.valueOf(row.get("CategoryName")));
                                            ALKidsDescription.add(String.valueOf(row.get("Description")));
                                            ALKidsPrice.add(String.valueOf(row.get("Price")));
                                            ALKidsMaterial.add(String.valueOf(row.get("Material")));
                                        }
                                        else if(String.valueOf(row.get("CategoryName")).equals("Fabric")){
                                            String intID = String.valueOf(row.get("ID"));
                                            String[] ID = intID.split("\\.");
                                            ALFabricPID.add(ID[0]);
                                            ALFabricImage.add(String.valueOf(row.get("Image")));
                                            ALFabricProductName.add(String.valueOf(row.get("ProductName")));
                                            ALFabricCategoryName.add(String.valueOf(row.get("CategoryName")));
                                            ALFabricDescription.add(String.valueOf(row.get("Description")));
                                            ALFabricPrice.add(String.valueOf(row.get("Price")));
                                            ALFabricMaterial.add(String.valueOf(row.get("Material")));
                                        }
                                    }
                                    // The adapter gets ALPhoto after the loop has filled it, and
                                    // setUiPageViewController sizes the dots from the same list,
                                    // so the dot count matches the page count.
                                    Pager.setAdapter(new Dashboard_Sliding_Image_Adapter(Dashboard.this, ALPhoto));
                                    setUiPageViewController();
                                    Pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                                    Pager.startAutoScroll();
                                    // Builds the three strips from the lists just filled; the
                                    // loader is dismissed only after that, so it stays up until
                                    // the views exist.
                                    initView();
                                    initView1();
                                    initView2();

                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                // A parse error, such as a failing cast, still removes the loader;
                                // rows read before the error stay in the lists, but no views are
                                // built.
                                dialog.dismiss();
                                e.printStackTrace();

                            }
                            // Reached after every success path, so the gallery request follows any
                            // successful banner reply.
                            GET_GalleryKids(true);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed request only removes the loader; the gallery is not
                            // requested.
                            dialog.dismiss();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same network check as GET_Banner, this time before the gallery request.
     */
    void GET_GalleryKids(boolean isRefreshing) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()){
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
        else{
            GET_GalleryKids_Data();
        }
    }
    /**
     * Sends the gallery request with an empty string argument and shows no loader; a no-data
     * reply, a caught error or a failure leaves the gallery pager without an adapter.
     */
    private void GET_GalleryKids_Data() {
        try {
            BannerKidsID.clear();
            GalleryTitle.clear();
            PhotoKids.clear();
            Api.Webservice_Link().Get_Gallery(

                    "",new retrofit.Callback<Object>() {
                        @Override
                        public void success(Object json, Response response) {
                            try {
                                if (json.toString().equals("{ResponseMessage=No Data Found}")) {

                                } else {
                                    List<LinkedTreeMap<String, Object>> tableList = (List<LinkedTreeMap<String, Object>>) ((LinkedTreeMap) json).get("Table");
                                    for (int i = 0; i < tableList.size(); i++) {
                                        LinkedTreeMap<String, Object> row = tableList.get(i);
                                        // GalleryID is kept as String.valueOf prints it, without
                                        // the dot split used for product IDs; only the count of
                                        // these entries is used, to size the dots.
                                        String intID = String.valueOf(row.get("GalleryID"));
                                        BannerKidsID.add(intID);
                                        GalleryTitle.add(String.valueOf(row.get("Title")));
                                        PhotoKids.add(String.valueOf(row.get("Image")));
                                    }
                                    // Images and titles reach the adapter in the same order,
                                    // because each row adds one of each.
                                    kidsGallery.setAdapter(new GalleryImage_Adapter(Dashboard.this, PhotoKids, GalleryTitle));
                                    setUiPageViewController1();
                                    kidsGallery.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                                    // Same transformer and auto-scroll setup as the banner pager.
                                    kidsGallery.startAutoScroll();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same network check, this time before the category request.
     */
    void GET_Cat(boolean isRefreshing) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()){
            Toast.makeText(getApplicationContext(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();
        }
        else{
            GET_Cat_Data();
        }
    }
    /**
     * Loads categories into ALCatID and ALCatName, with the same loader handling as
     * GET_Banner_Data: the loader is dismissed on no data, on success, on a caught error and on
     * failure.
     */
    private void GET_Cat_Data() {
        try {
            dialog = new ProgressDialog(Dashboard.this);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            dialog.setContentView(R.layout.loader_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ALCatID.clear();
            ALCatName.clear();
            Api.Webservice_Link().Get_Category(

                    new retrofit.Callback<Object>() {
                        @Override
                        public void success(Object json, Response response) {
                            try {
                                if (json.toString().equals("{ResponseMessage=No Data Found}")) {
                                    dialog.dismiss();
                                } else {
                                    List<LinkedTreeMap<String, Object>> tableList = (List<LinkedTreeMap<String, Object>>) ((LinkedTreeMap) json).get("Table");
                                    for (int i = 0; i < tableList.size(); i++) {
                                        LinkedTreeMap<String, Object> row = tableList.get(i);
                                        String aID = String.valueOf(row.get("CategoryID"));
                                        // Same trim as for product IDs: a parsed "3.0" becomes
                                        // "3".
                                        String[] ResID = aID.split("\\.");
                                        ALCatID.add(ResID[0]);
                                        ALCatName.add(String.valueOf(row.get("CategoryName")));
                                        // Index i matches the entry just added, because both lists
                                        // were cleared before the request; each pass overwrites
                                        // CID and CName.
                                        CID = ALCatID.get(i);
                                        CName = ALCatName.get(i);
                                    }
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
    /**
     * Adds one unselected dot per banner photo to pager_indicator, then marks the first one to
     * match the pager's starting page. With 3 photos, dotsCount is 3, three dots are added and
     * dots[0] is selected; with none, the array is empty and nothing is marked. Dots are appended
     * to whatever the layout already holds.
     */
    private void setUiPageViewController() {

        dotsCount = ALPhoto.size();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getApplicationContext());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels, so neighbouring dots sit 8 px apart, with 4 px on each
            // side.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        if (dotsCount > 0) {
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
        }
    }
    /**
     * Gallery counterpart: the count comes from BannerKidsID, whose size equals that of PhotoKids
     * because each row adds one entry to each, so the dots match the gallery pages.
     */
    private void setUiPageViewController1() {

        dotsCount2 = BannerKidsID.size();
        dots2 = new ImageView[dotsCount2];

        for (int i = 0; i < dotsCount2; i++) {
            dots2[i] = new ImageView(getApplicationContext());
            dots2[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(4, 0, 4, 0);

            pager_indicator2.addView(dots2[i], params);
        }

        if (dotsCount2 > 0) {
            dots2[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
        }
    }
}
