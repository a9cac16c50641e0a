package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardTest extends ShopTest {

    @Test
    public void homeShowsBannersGalleryAndStripsFromTheService() {
        logIn("1");
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        ViewPager gallery = activity.findViewById(R.id.kidsGallery);
        waitUntil(() -> gallery.getAdapter() != null);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals(2, gallery.getAdapter().getCount());
        LinearLayout mens = activity.findViewById(R.id.LinOtherProducts);
        assertEquals(3, mens.getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.LinOtherProducts1)).getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.LinOtherProducts2)).getChildCount());
        assertEquals("Customer", ((TextView) activity.findViewById(R.id.txtUser)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.txtLogin).getVisibility());

        View tile = mens.getChildAt(1);
        assertEquals("Silk Kurta", ((TextView) tile.findViewById(R.id.PTitle)).getText().toString());
        tile.findViewById(R.id.Image).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("ProductID"));
        assertEquals("1299", details.getStringExtra("ProductPrice"));
        assertEquals("Silk", details.getStringExtra("ProductType"));
    }
}
