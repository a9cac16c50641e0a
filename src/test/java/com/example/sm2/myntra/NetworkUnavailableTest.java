package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NetworkUnavailableTest extends ShopTest {

    @Test
    public void everyLoadingScreenSaysSoWithoutANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        logIn("1");
        Class<?>[] screens = {Dashboard.class, MensProductsActivity.class, KidsProductsActivity.class,
                FabricProductsActivity.class, WishListActivity.class, AboutActivity.class, AboutUsActivity.class,
                VisionMissionActivity.class, OurServicesActivity.class, ProductDetailsActivity.class};
        Intent product = new Intent().putExtra("ProductID", "101").putExtra("ProductName", "Cotton Kurta")
                .putExtra("ProductPrice", "799").putExtra("ProductDesc", "Kurta").putExtra("ProductType", "Cotton");
        for (Class<?> screen : screens) {
            ShadowToast.reset();
            Robolectric.buildActivity(screen.asSubclass(Activity.class), product).setup();
            assertEquals(screen.getSimpleName(), "Network unavailable.Please try again later.", ShadowToast.getTextOfLatestToast());
        }
    }
}
