/*
 * Checks that while the shadowed ConnectivityManager reports no active network, each listed screen
 * shows the network-unavailable toast when it starts with the same product extras, and that
 * pressing login on a fresh login screen shows the same toast.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NetworkUnavailableTest extends ShopTest {

    @Test
    public void everyLoadingScreenSaysSoWithoutANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline state under test, and it stays set for the whole
        // method, including the login attempt at the end.
        shadowOf(cm).setActiveNetworkInfo(null);
        logIn("1");
        Class<?>[] screens = {Dashboard.class, MensProductsActivity.class, KidsProductsActivity.class,
                FabricProductsActivity.class, WishListActivity.class, AboutActivity.class, AboutUsActivity.class,
                VisionMissionActivity.class, OurServicesActivity.class, ProductDetailsActivity.class};
        // One set of product extras is built once so that ProductDetailsActivity, which needs a
        // product ID, can sit in the same loop as the other screens.
        Intent product = details("101", "Cotton Kurta", "799");
        for (Class<?> screen : screens) {
            // Clearing the recorded toasts first means the assertion reads a toast from this
            // screen, not one left over from the previous iteration.
            ShadowToast.reset();
            // new Intent(product) copies the extras, so retargeting the copy at each screen leaves
            // the shared intent unchanged between iterations.
            Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent(product).setClass(RuntimeEnvironment.getApplication(), screen)).setup();
            assertEquals(screen.getSimpleName(), "Network unavailable.Please try again later.", ShadowToast.getTextOfLatestToast());
        }
        // Clearing UserData undoes logIn("1") before the login screen is set up.
        userData().edit().clear().commit();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtMobile)).setText("9876500001");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("asha123");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Network unavailable.Please try again later.", ShadowToast.getTextOfLatestToast());
    }
}
