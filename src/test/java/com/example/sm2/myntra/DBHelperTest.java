/*
 * Checks DBHelper's cart and order-history calls against one database, with client ids 7 and 8
 * keeping separate carts.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own helper.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void cartCallsAsTheCartScreenAndRowsUseThem() {
        // CheckCart is true while a client has no cart rows and false once one exists.
        assertTrue(db.CheckCart("7"));
        db.AddToCart("101", "Cotton Kurta", "799", "0", "7", "1");
        db.AddToCart("102", "Silk Kurta", "1299", "0", "7", "1");
        db.AddToCart("101", "Cotton Kurta", "799", "0", "8", "1");
        assertFalse(db.CheckCart("7"));
        assertTrue(db.CheckItemExist("101", "7"));
        assertFalse(db.CheckItemExist("102", "8"));

        assertTrue(db.UpdateQuantityInCart("3", "101", "7"));
        // The cursor's first column holds the quantity as text and its third holds the price.
        Cursor cart = db.getCartData("7");
        assertEquals("3", cart.getString(0));
        assertEquals(799, cart.getInt(2));
        cart.close();

        assertEquals(2, db.getItemCount("7"));
        assertTrue(db.RemoveCartItem("102", "7"));
        // The remove calls report whether a row went away, so a second removal returns false.
        assertFalse(db.RemoveCartItem("102", "7"));
        assertEquals(1, db.getItemCount("7"));
        assertTrue(db.RemoveAllByClientID("7"));
        assertFalse(db.RemoveAllByClientID("7"));
        assertEquals(0, db.getItemCount("7"));
        // Clearing client 7 leaves client 8's row untouched.
        assertEquals(1, db.getItemCount("8"));

        db.AddToCart("101", "Cotton Kurta", "799", "0", "8", "1");
        // DeleteFromCart takes the client id first, unlike RemoveCartItem; after a second add and
        // one delete, client 8 still counts one row.
        assertTrue(db.DeleteFromCart("8", "101"));
        assertEquals(1, db.getItemCount("8"));
    }

    @Test
    public void orderHistoryFindsRecordedCodesOnly() {
        assertEquals(0, db.GetTransferHistory("ORD-1"));
        assertEquals(1, db.SetTransferHistory("ORD-1"));
        assertEquals(1, db.GetTransferHistory("ORD-1"));
        assertEquals(0, db.GetTransferHistory("ORD-2"));

        // Recording a delivery code returns 2 the first time and 0 for a repeat, and the lookup
        // then returns 1.
        assertEquals(2, db.SetDeliveryBoyHistory("ORD-1"));
        assertEquals(0, db.SetDeliveryBoyHistory("ORD-1"));
        assertEquals(1, db.GetDeliveryBoyHistory("ORD-1"));
        assertEquals(0, db.GetDeliveryBoyHistory("ORD-2"));
    }
}
