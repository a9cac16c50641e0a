/*
 * Covers Dashboard's home content, the guest and logout paths in the drawer, and the screens that
 * its drawer rows and menu open. Each test first stores a login, with user id 1 for a customer and
 * an empty id for a guest, then builds the activity.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DashboardTest extends ShopTest {

    @Test
    public void homeShowsBannersGalleryAndStripsFromTheService() {
        logIn("1");
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        ViewPager gallery = activity.findViewById(R.id.kidsGallery);
        // Waits for the kids gallery's adapter before checking any counts.
        waitUntil(() -> gallery.getAdapter() != null);

        assertEquals(3, pager.getAdapter().getCount());
        // There is one dot per banner page, so the dot count follows the banner count.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(2, gallery.getAdapter().getCount());
        LinearLayout mens = activity.findViewById(R.id.LinOtherProducts);
        // The three product strips are expected to hold three, two and two tiles.
        assertEquals(3, mens.getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.LinOtherProducts1)).getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.LinOtherProducts2)).getChildCount());
        // The header shows the stored login type and hides the login link for a signed-in
        // customer.
        assertEquals("Customer", ((TextView) activity.findViewById(R.id.txtUser)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.txtLogin).getVisibility());

        View tile = mens.getChildAt(1);
        assertEquals("Silk Kurta", ((TextView) tile.findViewById(R.id.PTitle)).getText().toString());
        // The tile's image opens the product page, passing the product's id, price and type as
        // extras.
        tile.findViewById(R.id.Image).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("ProductID"));
        assertEquals("1299", details.getStringExtra("ProductPrice"));
        assertEquals("Silk", details.getStringExtra("ProductType"));
    }

    @Test
    public void guestGetsTheLoginLink() {
        logIn("");
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.txtUser)).getText().toString());
        // A guest sees the login link; tapping it opens LoginActivity and clears isLogin so the
        // form is not skipped.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtLogin).getVisibility());
        activity.findViewById(R.id.txtLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(userData().getBoolean("isLogin", true));
    }

    @Test
    public void logoutAsksThenClearsTheUsersData() {
        logIn("1");
        // Name and Email are set so the test can check that logout blanks them.
        userData().edit().putString("Name", "Asha Rao").putString("Email", "asha@mail.example").commit();
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        activity.findViewById(R.id.linLogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is expected to keep the session, as the unchanged UserID shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("1", userData().getString("UserID", ""));

        // The negative button is the one that logs out: the activity finishes and LoginActivity
        // opens.
        activity.findViewById(R.id.linLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(userData().getBoolean("isLogin", true));
        // Logout overwrites these keys with empty strings rather than removing them, since a
        // removed key would return the null default.
        for (String key : new String[]{"UserID", "Name", "Email", "LoginType"}) {
            assertEquals("", userData().getString(key, null));
        }
    }

    @Test
    public void drawerRowsAndMenuOpenTheirScreens() {
        logIn("1");
        int[] rows = {R.id.linVision, R.id.linOurServices, R.id.linAboutUs, R.id.linContactUs};
        // Contact Us is handled by AboutUsActivity, while About Us goes to AboutActivity.
        Class<?>[] screens = {VisionMissionActivity.class, OurServicesActivity.class, AboutActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Builds a fresh Dashboard for every row, so each click is checked from an untouched
            // screen.
            Dashboard activity = Robolectric.setupActivity(Dashboard.class);
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        // The overflow action opens the developer screen.
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(AboutDeveloperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
