/*
 * Drives the cart through its screens: products are added from the details screen, then the cart
 * screen is opened and its quantity buttons, totals and remove dialogs are exercised. Rows are
 * read by asking the list's adapter for a new view at a position, so each check sees the adapter's
 * current data.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends ShopTest {

    /**
     * Each add goes through the details screen's button and checks that the cart screen is the
     * next activity started.
     */
    private static void addToCart(String id, String name, String price) {
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                details(id, name, price)).setup().get();
        details.findViewById(R.id.btnAddToCart).performClick();
        assertEquals(AddToCart2Activity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(AddToCart2Activity cart, int position) {
        ListView list = cart.findViewById(R.id.listAddtocart);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Confirms the removal with the dialog's positive button and waits until the dialog has closed
     * before the caller checks the cart.
     */
    private static void remove(AddToCart2Activity cart, int position) {
        row(cart, position).findViewById(R.id.btnRemove).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void openCartShowsEachChangeAtOnce() {
        logIn("1");
        addToCart("101", "Cotton Kurta", "799");
        addToCart("102", "Silk Kurta", "1299");

        AddToCart2Activity cart = Robolectric.setupActivity(AddToCart2Activity.class);
        assertEquals("ITEMS(2)", text(cart, R.id.txtItem));
        // 799 + 1299 = 2098 for one of each kurta.
        assertEquals("₹ 2098", text(cart, R.id.txtTotalPrice));
        assertEquals("Silk Kurta", text(row(cart, 1), R.id.txtTitle));
        assertEquals("Qty: 1", text(row(cart, 1), R.id.txtQty));
        assertEquals("₹ 1299", text(row(cart, 1), R.id.txtPrice));

        // Two taps raise the first row from 1 to 3: 3 × 799 = 2397, and the total becomes 2397 +
        // 1299 = 3696.
        row(cart, 0).findViewById(R.id.imgMoreQty).performClick();
        row(cart, 0).findViewById(R.id.imgMoreQty).performClick();
        assertEquals("Qty: 3", text(row(cart, 0), R.id.txtQty));
        assertEquals("₹ 2397", text(row(cart, 0), R.id.txtPrice));
        assertEquals("₹ 3696", text(cart, R.id.txtTotalPrice));

        // One tap down gives 2 × 799 = 1598.
        row(cart, 0).findViewById(R.id.imgLessQty).performClick();
        assertEquals("Qty: 2", text(row(cart, 0), R.id.txtQty));
        assertEquals("₹ 1598", text(row(cart, 0), R.id.txtPrice));

        // Removing the 1299 row leaves only the first row, so the total equals its 1598.
        remove(cart, 1);
        ListView list = cart.findViewById(R.id.listAddtocart);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ITEMS(1)", text(cart, R.id.txtItem));
        assertEquals("₹ 1598", text(cart, R.id.txtTotalPrice));

        // Emptying the cart shows a toast, opens MensProductsActivity and finishes the cart
        // screen.
        remove(cart, 0);
        assertEquals("No item available in cart", ShadowToast.getTextOfLatestToast());
        Intent listing = shadowOf(cart).getNextStartedActivity();
        assertEquals(MensProductsActivity.class.getName(), listing.getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }
}
