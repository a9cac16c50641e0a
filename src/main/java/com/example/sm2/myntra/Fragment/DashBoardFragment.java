/*
 * Builds a shop dashboard with three category cards, a banner slider, a gallery slider with dot
 * indicators and three horizontal rows of product cards. onCreateView finds the views and wires
 * the listeners, then GET_Banner starts a chain of requests. After a network check, one banner
 * request returns a single table whose rows are sorted by CategoryName into the banner list and
 * three groups of parallel lists. It then builds the banner slider, its dots and the product rows,
 * and finally starts the gallery request. The page listeners depend on the dots arrays and counts,
 * which exist only after the matching response has been handled. GET_Cat fetches categories the
 * same way and shares the progress dialog field.
 */
package com.example.sm2.myntra.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.sm2.myntra.Api;
import com.example.sm2.myntra.FabricProductsActivity;
import com.example.sm2.myntra.KidsProductsActivity;
import com.example.sm2.myntra.MensProductsActivity;
import com.example.sm2.myntra.ProductDetailsActivity;
import com.example.sm2.myntra.R;
import com.example.sm2.myntra.URL;
import com.github.demono.AutoScrollViewPager;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds the views found in onCreateView and the lists filled from web responses. Each fetch clears
 * its lists and then refills them from the response.
 */
public class DashBoardFragment extends Fragment {

    /**
     * Category cards, each opening its own product list activity.
     */
    CardView MensCat, KidsCat, FabricCat;
    private AutoScrollViewPager Pager;
    private AutoScrollViewPager kidsGallery;
    private LinearLayout pager_indicator, pager_indicator2;
    /**
     * Indicator dots, one per slider page. Both arrays stay null until the matching response
     * builds them, which is why the page listeners catch exceptions.
     */
    private ImageView[] dots, dots2;
    private int dotsCount, dotsCount2;
    /**
     * Shared by GET_Banner_Data and GET_Cat_Data. Each call replaces it, and the callbacks dismiss
     * whatever dialog the field holds when they run.
     */
    private ProgressDialog dialog;

    /**
     * Set inside the GET_Cat_Data loop, so after a response they hold the last category row.
     */
    String CID, CName;


    /**
     * Parallel banner lists: index i of each list describes the same banner row.
     */
    ArrayList<String> ALBannerID = new ArrayList<>();
    ArrayList<String> ALPhoto = new ArrayList<>();

    /**
     * Parallel lists for one product group. Each matching row appends one entry to every list the
     * response handler fills, so index i across them is one product. initView and its click
     * handlers rely on that shared index.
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
     * Kids group, kept index-aligned the same way and read by initView1.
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
     * Fabric group, kept index-aligned the same way and read by initView2.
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
     * Gallery lists, each row adding one entry to all three, so their sizes match.
     */
    ArrayList<String> BannerKidsID = new ArrayList<>();
    ArrayList<String> GalleryTitle = new ArrayList<>();
    ArrayList<String> PhotoKids = new ArrayList<>();

    ArrayList<String> ALCatID = new ArrayList<>();
    ArrayList<String> ALCatName = new ArrayList<>();

    /**
     * Supplies Product_URL, which is prefixed to every product image name.
     */
    URL url = new URL();

    private HorizontalScrollView horizontalScrollView;
    private LinearLayout LinOtherProducts, LinOtherProducts1, LinOtherProducts2;
    /**
     * Inflater from the host activity, used to build each product card.
     */
    private LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);

        MensCat = (CardView) view.findViewById(R.id.MensCat);
        KidsCat = (CardView) view.findViewById(R.id.KidsCat);
        FabricCat = (CardView) view.findViewById(R.id.FabricCat);

        Pager = (AutoScrollViewPager) view.findViewById(R.id.pager);
        kidsGallery = (AutoScrollViewPager) view.findViewById(R.id.kidsGallery);
        pager_indicator = (LinearLayout) view.findViewById(R.id.viewPagerCountDots);
        pager_indicator2 = (LinearLayout) view.findViewById(R.id.viewPagerCountDots2);



        LinOtherProducts = (LinearLayout) view.findViewById(R.id.LinOtherProducts);
        LinOtherProducts1 = (LinearLayout) view.findViewById(R.id.LinOtherProducts1);
        LinOtherProducts2 = (LinearLayout) view.findViewById(R.id.LinOtherProducts2);


        mInflater = LayoutInflater.from(getActivity());




        // Saves the chosen type under "Type" in the "UserData" preferences before opening the
        // list. commit writes synchronously, so the value is stored before startActivity runs.
        MensCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MensProductsActivity.class);

                SharedPreferences.Editor preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
                preferences.putString("Type", "Mens Ethnic Wear");
                preferences.commit();

                // CLEAR_TOP reuses an existing instance of the target activity in the task and
                // drops the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Must follow startActivity directly so the slide animation applies to this
                // transition.
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        // Same flow as the mens card, storing the kids type.
        KidsCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), KidsProductsActivity.class);

                SharedPreferences.Editor preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
                preferences.putString("Type", "Kids Ethnic Wear");
                preferences.commit();


                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        // Same flow again, storing "Fabric".
        FabricCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), FabricProductsActivity.class);

                SharedPreferences.Editor preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
                preferences.putString("Type", "Fabric");
                preferences.commit();

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        // The response arrives asynchronously, so the page listeners attached below are in place
        // before the slider is populated.
        GET_Banner(true);

        Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Resets every dot, then highlights the selected page. For example, with 3
                // banners, selecting page 2 clears dots 0 to 2 and marks dots[2]. Before the
                // response arrives dots is null, and the catch absorbs the resulting exception.
                try {
                    for (int j = 0; j < dotsCount; j++) {
                        dots[j].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
                    }
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Same indicator logic for the gallery slider, using dots2 and dotsCount2.
        kidsGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    for (int j = 0; j < dotsCount2; j++) {
                        dots2[j].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
                    }
                    dots2[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return view;
    }

    private void initView() {
        // One card per mens product, bounded by ALMensPID. The other mens lists are at least as
        // long because they are filled together.
        for (int i = 0; i < ALMensPID.size(); i++) {
            // The parent is passed only for layout params. addView below performs the attach.
            View itemView = mInflater.inflate(R.layout.gallery_item, LinOtherProducts, false);
            final ImageView Image = (ImageView) itemView.findViewById(R.id.Image);

            // Image URL is Product_URL plus the stored image name. The placeholder shows while
            // loading or on failure. skipMemoryCache with DiskCacheStrategy.ALL keeps bitmaps out
            // of the memory cache but stores them on disk.
            Glide.with(this)
                    .load(url.Product_URL+ALMensImage.get(i))
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(Image);

            TextView PTitle = (TextView) itemView.findViewById(R.id.PTitle);


            PTitle.setText(ALMensProductName.get(i));

            LinOtherProducts.addView(itemView);

            // A final copy of the loop index lets the listener capture it. The lists are read at
            // click time, so after a refresh the same index points at the new contents.
            final int finalI = i;
            Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("ProductID", ALMensPID.get(finalI));
                    intent.putExtra("ProductName", ALMensProductName.get(finalI));
                    intent.putExtra("ProductPrice", ALMensPrice.get(finalI));
                    intent.putExtra("ProductDesc", ALMensDescription.get(finalI));
                    // The ProductType extra carries the Material value.
                    intent.putExtra("ProductType", ALMensMaterial.get(finalI));

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });



        }

    }


    /**
     * Same card building as initView, but for the kids lists, into LinOtherProducts1.
     */
    private void initView1() {
        for (int i = 0; i < ALKidsPID.size(); i++) {
            View itemView = mInflater.inflate(R.layout.gallery_item, LinOtherProducts1, false);
            final ImageView Image = (ImageView) itemView.findViewById(R.id.Image);

            Glide.with(this)
                    .load(url.Product_URL+ALKidsImage.get(i))
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(Image);

            TextView PTitle = (TextView) itemView.findViewById(R.id.PTitle);


            PTitle.setText(ALKidsProductName.get(i));

            LinOtherProducts1.addView(itemView);

            final int finalI = i;
            Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("ProductID", ALKidsPID.get(finalI));
                    intent.putExtra("ProductName", ALKidsProductName.get(finalI));
                    intent.putExtra("ProductPrice", ALKidsPrice.get(finalI));
                    intent.putExtra("ProductDesc", ALKidsDescription.get(finalI));
                    intent.putExtra("ProductType", ALKidsMaterial.get(finalI));

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });


        }
    }

    /**
     * Same card building as initView, but for the fabric lists, into LinOtherProducts2.
     */
    private void initView2() {
        for (int i = 0; i < ALFabricPID.size(); i++) {
            View itemView = mInflater.inflate(R.layout.gallery_item, LinOtherProducts2, false);
            final ImageView Image = (ImageView) itemView.findViewById(R.id.Image);

            Glide.with(this)
                    .load(url.Product_URL+ALFabricImage.get(i))
                    .placeholder(R.drawable.noimage)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(Image);

            TextView PTitle = (TextView) itemView.findViewById(R.id.PTitle);


            PTitle.setText(ALFabricProductName.get(i));

            LinOtherProducts2.addView(itemView);

            final int finalI = i;
            Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("ProductID", ALFabricPID.get(finalI));
                    intent.putExtra("ProductName", ALFabricProductName.get(finalI));
                    intent.putExtra("ProductPrice", ALFabricPrice.get(finalI));
                    intent.putExtra("ProductDesc", ALFabricDescription.get(finalI));
                    intent.putExtra("ProductType", ALFabricMaterial.get(finalI));

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });


        }
    }

    /**
     * Requests only when an active network is connected. Otherwise it shows a toast, and nothing
     * is fetched or retried. getActivity must be non-null here, which holds when it is called from
     * onCreateView.
     */
    void GET_Banner(boolean b) {
        ConnectivityManager connMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            GET_Banner_Data();

        } else {
            Toast.makeText(getActivity(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows a loader, clears the banner and product lists, and requests the banner table. The
     * callback fills the lists, builds the slider and rows, then chains the gallery request.
     */
    private void GET_Banner_Data() {
        try {
            // requestWindowFeature must come before show. setContentView after show swaps in
            // loader_layout. If dialog setup throws, the error is printed and the request still
            // runs.
            dialog = new ProgressDialog(getActivity());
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
            // Clearing before the request makes a response replace earlier data rather than add to
            // it.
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


            Api.Webservice_Link().Get_Banner2(new Callback<Object>() {

                @Override
                public void success(Object o, Response response) {
                    try {
                        // The no-data reply is detected by comparing the parsed map's toString
                        // form. A map with exactly that one entry prints this way, and then
                        // nothing is built but the gallery request still follows.
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            // Expects a map whose "Table" entry is a list of row maps. A missing
                            // or differently shaped table throws here and is handled by the catch
                            // below.
                            LinkedTreeMap<?, ?> map = (LinkedTreeMap<?, ?>)o;
                            List<?> table = (List<?>) map.get("Table");

                            for (int i = 0; i < table.size(); i++) {
                                LinkedTreeMap<?, ?> row = (LinkedTreeMap<?, ?>) table.get(i);

                                // Rows are sorted by exact CategoryName. Rows with any other name
                                // are skipped entirely.
                                if (String.valueOf(row.get("CategoryName")).equals("Banner")) {
                                    // Gson parses JSON numbers as doubles, so an ID of 15 arrives
                                    // as "15.0". Splitting on a literal dot and keeping the first
                                    // part gives "15". A value with no dot is kept whole.
                                    String[] SplitId = String.valueOf(row.get("ID")).split("\\.");
                                    ALBannerID.add(SplitId[0]);

                                    ALPhoto.add(String.valueOf(row.get("Image")));
                                } else if (String.valueOf(row.get("CategoryName")).equals("Mens Ethnic Wear")) {
                                    String[] SplitId = String.valueOf(row.get("ID")).split("\\.");
                                    ALMensPID.add(SplitId[0]);

                                    ALMensImage.add(String.valueOf(row.get("Image")));
                                    ALMensProductName.add(String.valueOf(row.get("ProductName")));
                                    ALMensCategoryName.add(String.valueOf(row.get("CategoryName")));
                                    ALMensDescription.add(String.valueOf(row.get("Description")));
                                    ALMensPrice.add(String.valueOf(row.get("Price")));
                                    ALMensMaterial.add(String.valueOf(row.get("Material")));
                                } else if (String.valueOf(row.get("CategoryName")).equals("Kids Ethnic Wear")) {
                                    String[] SplitId = String.valueOf(row.get("ID")).split("\\.");
                                    ALKidsPID.add(SplitId[0]);

                                    ALKidsImage.add(String.valueOf(row.get("Image")));
                                    ALKidsProductName.add(String.valueOf(row.get("ProductName")));
                                    ALKidsCategoryName.add(String.valueOf(row.get("CategoryName")));
                                    ALKidsDescription.add(String.valueOf(row.get("Description")));
                                    ALKidsPrice.add(String.valueOf(row.get("Price")));
                                    ALKidsMaterial.add(String.valueOf(row.get("Material")));
                                } else if (String.valueOf(row.get("CategoryName")).equals("Fabric")) {
                                    String[] SplitId = String.valueOf(row.get("ID")).split("\\.");
                                    ALFabricPID.add(SplitId[0]);

                                    ALFabricImage.add(String.valueOf(row.get("Image")));
                                    ALFabricProductName.add(String.valueOf(row.get("ProductName")));
                                    ALFabricCategoryName.add(String.valueOf(row.get("CategoryName")));
                                    ALFabricDescription.add(String.valueOf(row.get("Description")));
                                    ALFabricPrice.add(String.valueOf(row.get("Price")));
                                    ALFabricMaterial.add(String.valueOf(row.get("Material")));
                                }
                            }


                            // Order matters here: the adapter and setUiPageViewController both
                            // take ALPhoto, so the dot count equals the page count. Auto scroll
                            // starts only once the pages exist.
                            Pager.setAdapter(new Dashboard_Sliding_Image_Adapter(getActivity(), ALPhoto));
                            setUiPageViewController();
                            Pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                            Pager.startAutoScroll();


                            // The rows are built only after every list is filled, since each loop
                            // reads all lists of its group by index.
                            initView();
                            initView1();
                            initView2();

                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        // On a parse or cast error the loader is dismissed. Lists may keep the
                        // rows read before the error, and anything after the failing step is not
                        // built.
                        dialog.dismiss();
                        e.printStackTrace();
                    }


                    // Runs after the banner response whatever its outcome, including no data or a
                    // parse error, so the two requests never overlap. A banner failure skips the
                    // gallery entirely, and so does a fragment that has left its activity meanwhile.
                    if (getActivity() != null) {
                        GET_GalleryKids(true);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Only dismisses the loader. The lists stay empty because they were cleared
                    // before the request.
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same network gate as GET_Banner, here for the gallery request.
     */
    void GET_GalleryKids(boolean b) {
        ConnectivityManager connMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            GET_GalleryKids_Data();

        } else {
            Toast.makeText(getActivity(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows no loader. It clears the three gallery lists and requests the gallery table.
     */
    private void GET_GalleryKids_Data() {
        try {
            BannerKidsID.clear();
            GalleryTitle.clear();
            PhotoKids.clear();



            Api.Webservice_Link().Get_Gallery("",new Callback<Object>() {

                @Override
                public void success(Object o, Response response) {
                    try {
                        // Builds the gallery only when the reply is not the no-data map. Otherwise
                        // the slider stays empty.
                        if (!o.toString().equals("{ResponseMessage=No Data Found}")) {
                            LinkedTreeMap<?, ?> map = (LinkedTreeMap<?, ?>)o;
                            List<?> table = (List<?>) map.get("Table");

                            for (int i = 0; i < table.size(); i++) {
                                LinkedTreeMap<?, ?> row = (LinkedTreeMap<?, ?>) table.get(i);

                                // Unlike the banner and product IDs, GalleryID is stored exactly
                                // as String.valueOf produced it.
                                BannerKidsID.add(String.valueOf(row.get("GalleryID")));

                                GalleryTitle.add(String.valueOf(row.get("Title")));
                                PhotoKids.add(String.valueOf(row.get("Image")));
                            }


                            // The adapter gets the photos and titles. setUiPageViewController1
                            // counts BannerKidsID, which matches PhotoKids in size because each
                            // row adds to both.
                            kidsGallery.setAdapter(new GalleryImage_Adapter(getActivity(), PhotoKids, GalleryTitle));
                            setUiPageViewController1();
                            kidsGallery.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                            kidsGallery.startAutoScroll();
                        }
                    } catch (Exception e) {
                        // Errors are only printed, since this request shows no dialog to dismiss.
                        e.printStackTrace();
                    }
                }

                // A failed request leaves the gallery empty with no message.
                @Override
                public void failure(RetrofitError error) {


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same network gate, here for the category request.
     */
    void GET_Cat(boolean b) {
        ConnectivityManager connMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            GET_Cat_Data();

        } else {
            Toast.makeText(getActivity(), "Network unavailable.Please try again later.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Same loader setup and request pattern as GET_Banner_Data, replacing the shared dialog field.
     */
    private void GET_Cat_Data() {
        try {
            dialog = new ProgressDialog(getActivity());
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
            ALCatID.clear();
            ALCatName.clear();



            Api.Webservice_Link().Get_Category(new Callback<Object>() {

                @Override
                public void success(Object o, Response response) {
                    try {
                        if (o.toString().equals("{ResponseMessage=No Data Found}")) {
                            dialog.dismiss();
                        } else {
                            LinkedTreeMap<?, ?> map = (LinkedTreeMap<?, ?>)o;
                            List<?> table = (List<?>) map.get("Table");

                            for (int i = 0; i < table.size(); i++) {
                                LinkedTreeMap<?, ?> row = (LinkedTreeMap<?, ?>) table.get(i);


                                // Same dot-splitting as the banner IDs, so "3.0" becomes "3".
                                String[] SplitId = String.valueOf(row.get("CategoryID")).split("\\.");
                                ALCatID.add(SplitId[0]);

                                ALCatName.add(String.valueOf(row.get("CategoryName")));

                                // Overwritten for every row, so after the loop they hold the last
                                // category. An empty table leaves their earlier values.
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
     * Adds one unselected dot per banner photo to pager_indicator, with 4-pixel margins on the
     * left and right. Because dotsCount equals the adapter's page count, page index i maps to
     * dots[i] in the listener.
     */
    private void setUiPageViewController() {
        dotsCount = ALPhoto.size();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        // No banners means no dot to select
        if (dotsCount > 0) {
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
        }

    }



    /**
     * Builds the gallery dots the same way, sized from BannerKidsID, into pager_indicator2.
     */
    private void setUiPageViewController1() {
        dotsCount2 = BannerKidsID.size();
        dots2 = new ImageView[dotsCount2];

        for (int i = 0; i < dotsCount2; i++) {
            dots2[i] = new ImageView(getActivity());
            dots2[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unselected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator2.addView(dots2[i], params);
        }
        // With no gallery items the array is empty, so no dot is highlighted.
        if (dotsCount2 > 0) {
            dots2[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_selected));
        }

    }

}
