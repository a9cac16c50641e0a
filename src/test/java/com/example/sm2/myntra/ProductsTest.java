/*
 * Exercises the product screens against the web service that ShopTest starts for each test. It
 * covers listings and their subcategory spinner, a second reload started while the first is
 * pending, grid tiles opening the details screen, and the details screen's images, sizes and
 * colours. It also covers the inquiry dialog for a guest and for a customer, and hearts that add
 * and remove wishes which are then read back in the wish list. The listing helper writes the
 * category type to UserData before a screen starts and waits on the main looper until the product
 * count appears, so each check begins from a loaded grid.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductsTest extends ShopTest {

    /**
     * Writes Type before setupActivity so the value is in place when the screen starts. It then
     * pumps the looper until txtTotalProducts reads "Products: " followed by the expected count,
     * and returns the grid.
     */
    private static GridView listing(Class<? extends Activity> screen, String type, int products) {
        userData().edit().putString("Type", type).commit();
        Activity activity = Robolectric.setupActivity(screen);
        waitUntil(() -> text(activity, R.id.txtTotalProducts).equals("Products: " + products));
        return activity.findViewById(R.id.gridViewProduct);
    }

    @Test
    public void listingsNarrowBySubcategory() {
        // Each row holds the screen, the category type, the count expected before filtering, the
        // spinner entry expected at the picked position, that position, and the count expected
        // after the pick. The Fabric row expects 0, which takes the no-data branch below.
        Object[][] cases = {
                {MensProductsActivity.class, "Mens Ethnic Wear", 3, "Sherwani", 2, 1},
                {KidsProductsActivity.class, "Kids Ethnic Wear", 2, "Kids Kurta", 1, 1},
                {FabricProductsActivity.class, "Fabric", 2, "Linen Fabric", 3, 0},
        };
        for (Object[] c : cases) {
            GridView grid = listing((Class<? extends Activity>) c[0], (String) c[1], (Integer) c[2]);
            View screen = grid.getRootView();
            // All three screens are looked up by the same spinner ID, mensMenu.
            Spinner spinner = screen.findViewById(R.id.mensMenu);
            assertEquals("Select Category", spinner.getItemAtPosition(0));
            int pick = (Integer) c[4];
            assertEquals(c[3], spinner.getItemAtPosition(pick));
            // The pick is made without animation. The wait that follows runs the looper until the
            // count matches, for example 1 after Sherwani at position 2.
            spinner.setSelection(pick, false);
            waitUntil(() -> text(screen, R.id.txtTotalProducts).equals("Products: " + c[5]));
            if ((Integer) c[5] == 0) {
                assertTrue(text(screen, R.id.txtNoData).startsWith("No Data Found"));
                // With no matches the test expects the grid to have no adapter at all, not an
                // empty one.
                assertEquals(null, grid.getAdapter());
            }
        }
    }

    @Test
    public void aNewerPickWhileProductsLoadReplacesTheOlder() {
        // The grid's context is the activity itself, so this cast reaches StrType and GET_Product
        // directly.
        MensProductsActivity activity = (MensProductsActivity) listing(MensProductsActivity.class, "Mens Ethnic Wear", 3).getContext();
        // Both reloads are started back to back, before the looper runs, so both requests are
        // pending at once. The latest dialog is captured after each call so that both loaders can
        // be watched.
        activity.StrType = "11";
        activity.GET_Product(true);
        Dialog older = ShadowDialog.getLatestDialog();
        activity.StrType = "12";
        activity.GET_Product(true);
        Dialog newer = ShadowDialog.getLatestDialog();
        // Once both loaders have closed, the test expects one product, both in the count text and
        // in the grid.
        waitUntil(() -> !older.isShowing() && !newer.isShowing());
        assertEquals("Products: 1", text(activity, R.id.txtTotalProducts));
        assertEquals(1, ((GridView) activity.findViewById(R.id.gridViewProduct)).getCount());
    }

    @Test
    public void gridTileOpensItsDetails() {
        GridView grid = listing(MensProductsActivity.class, "Mens Ethnic Wear", 3);
        // getView with a null convertView builds a fresh tile for position 1 without a layout
        // pass. The second product is expected to be Silk Kurta at 1299.
        View tile = grid.getAdapter().getView(1, null, grid);
        assertEquals("Silk Kurta", text(tile, R.id.txtProductName));
        assertEquals("₹:1299", text(tile, R.id.txtProductPrice));
        // The click goes to the tile's image view. The started intent is then read from the
        // application's shadow and must carry the product's ID and type.
        tile.findViewById(R.id.imgProduct).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("ProductID"));
        assertEquals("Silk", next.getStringExtra("ProductType"));
    }

    @Test
    public void detailsShowImagesSizesAndColoursOneSelectedAtATime() {
        // setup runs the activity through resume. The wait is only on the two colour entries, so
        // the later checks on images and sizes assume those are in place by then.
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class,
                details("101", "Cotton Kurta", "799")).setup().get();
        LinearLayout sizes = activity.findViewById(R.id.LinSize);
        LinearLayout colours = activity.findViewById(R.id.LinColor);
        waitUntil(() -> colours.getChildCount() == 2);
        View screen = activity.getWindow().getDecorView();
        assertEquals("Cotton Kurta", text(screen, R.id.txtPName));
        assertEquals("₹:799", text(screen, R.id.txtPPrice));
        assertEquals("Cotton", text(screen, R.id.tvProductDetailsValues));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(3, sizes.getChildCount());
        assertEquals("M", text(sizes.getChildAt(1), R.id.txtsize));

        // Clicking size 0 and then size 2 checks single selection: only the last size clicked is
        // expected to turn white, while the other two stay black.
        sizes.getChildAt(0).performClick();
        sizes.getChildAt(2).performClick();
        int[] sizeColours = {Color.BLACK, Color.BLACK, Color.WHITE};
        for (int i = 0; i < 3; i++) {
            assertEquals(sizeColours[i], ((TextView) sizes.getChildAt(i).findViewById(R.id.txtsize)).getCurrentTextColor());
        }
        // The same goes for colours: after picking 0 and then 1, only entry 1 is expected to show
        // its check mark.
        colours.getChildAt(0).performClick();
        colours.getChildAt(1).performClick();
        assertEquals(View.GONE, colours.getChildAt(0).findViewById(R.id.tv_Checked).getVisibility());
        assertEquals(View.VISIBLE, colours.getChildAt(1).findViewById(R.id.tv_Checked).getVisibility());

        // Product 301 is expected to have no sizes, so its size label should start with "Size not
        // available".
        ProductDetailsActivity fabric = Robolectric.buildActivity(ProductDetailsActivity.class,
                details("301", "Printed Cotton Fabric", "349")).setup().get();
        waitUntil(() -> text(fabric, R.id.tvProductSize).startsWith("Size not available"));
    }

    /**
     * Opens the inquiry dialog from its icon and presses its negative button. Both callers expect
     * this press to go ahead with the inquiry.
     */
    private static void inquire(ProductDetailsActivity activity) {
        activity.findViewById(R.id.imgInquiry).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void inquiryNeedsALoginThenSends() {
        // An empty UserID makes logIn store a Guest. The test expects the details screen to finish
        // and start LoginActivity instead of sending.
        logIn("");
        ProductDetailsActivity guest = Robolectric.buildActivity(ProductDetailsActivity.class, details("101", "Cotton Kurta", "799")).setup().get();
        inquire(guest);
        waitUntil(guest::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // As customer 1, with a size and a colour chosen, the same press is expected to toast
        // "Send Inquiry" and finish the screen.
        logIn("1");
        ProductDetailsActivity user = Robolectric.buildActivity(ProductDetailsActivity.class, details("101", "Cotton Kurta", "799")).setup().get();
        LinearLayout colours = user.findViewById(R.id.LinColor);
        waitUntil(() -> colours.getChildCount() == 2);
        ((LinearLayout) user.findViewById(R.id.LinSize)).getChildAt(1).performClick();
        colours.getChildAt(0).performClick();
        inquire(user);
        waitUntil(() -> "Send Inquiry".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.isFinishing());
    }

    @Test
    public void heartsAddAndRemoveWishesShownInTheWishList() {
        logIn("1");
        GridView grid = listing(MensProductsActivity.class, "Mens Ethnic Wear", 3);
        // Tiles for the first two products are built directly. After each heart click the loop
        // waits until the background comes from wish_select, so each add has shown before the next
        // step.
        View[] tiles = {grid.getAdapter().getView(0, null, grid), grid.getAdapter().getView(1, null, grid)};
        for (View tile : tiles) {
            tile.findViewById(R.id.button_favorite).performClick();
            waitUntil(() -> shadowOf(tile.findViewById(R.id.button_favorite).getBackground()).getCreatedFromResId() == R.drawable.wish_select);
        }
        // A second click on the first heart is expected to switch it back to wish, leaving only
        // the second product, Silk Kurta, wished.
        tiles[0].findViewById(R.id.button_favorite).performClick();
        waitUntil(() -> shadowOf(tiles[0].findViewById(R.id.button_favorite).getBackground()).getCreatedFromResId() == R.drawable.wish);

        WishListActivity wishes = Robolectric.setupActivity(WishListActivity.class);
        RecyclerView list = wishes.findViewById(R.id.my_recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // A second WishListActivity is set up, loaded and taken through destroy while the first
        // one is still open.
        ActivityController<WishListActivity> newer = Robolectric.buildActivity(WishListActivity.class).setup();
        RecyclerView newerList = newer.get().findViewById(R.id.my_recycler_view);
        waitUntil(() -> newerList.getAdapter() != null);
        newer.pause().stop().destroy();
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Silk Kurta", text(list.getChildAt(0), R.id.txtTitle));
        // The test expects a click on the row's r1 view to start MensProductsActivity for this
        // wished product.
        list.getChildAt(0).findViewById(R.id.r1).performClick();
        assertEquals(MensProductsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // User 2 has no wishes of its own, so its wish list is expected to show No Data Found.
        logIn("2");
        WishListActivity none = Robolectric.setupActivity(WishListActivity.class);
        waitUntil(() -> text(none, R.id.txtNoData).startsWith("No Data Found"));
    }
}
