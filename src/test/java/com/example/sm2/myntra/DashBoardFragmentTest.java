/*
 * Hosts DashBoardFragment in a bare FragmentActivity to check its category cards and how it copes
 * with being removed while a request is pending.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.example.sm2.myntra.Fragment.DashBoardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DashBoardFragmentTest extends ShopTest {

    @Test
    public void categoryCardsOpenTheirListingsWithTypeStored() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashBoardFragment()).commitNow();
        // The three arrays line up by index: the card, the listing screen it opens, and the Type
        // string stored in user data.
        int[] cards = {R.id.MensCat, R.id.KidsCat, R.id.FabricCat};
        Class<?>[] screens = {MensProductsActivity.class, KidsProductsActivity.class, FabricProductsActivity.class};
        String[] types = {"Mens Ethnic Wear", "Kids Ethnic Wear", "Fabric"};
        for (int i = 0; i < cards.length; i++) {
            host.findViewById(cards[i]).performClick();
            Intent listing = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), listing.getComponent().getClassName());
            // Type is read after each click, so each card must overwrite the value the previous
            // card stored.
            assertEquals(types[i], userData().getString("Type", ""));
        }
    }

    @Test
    public void aFragmentRemovedBeforeItsReplyLeavesTheHostRunning() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        DashBoardFragment home = new DashBoardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The loader is captured while the fragment's request is still pending; after the fragment
        // is removed, the loader must still close without crashing the host.
        Dialog loader = ShadowDialog.getLatestDialog();
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        waitUntil(() -> !loader.isShowing());
    }
}
