/*
 * Opens each information screen, waits for its text to load, and checks what it shows and which
 * outside app its tappable details start.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoScreensTest extends ShopTest {

    @Test
    public void aboutUsShowsTheShopsText() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The text is filled in after the service replies, so the test waits for it before
        // comparing.
        waitUntil(() -> !text(activity, R.id.txtAbout).isEmpty());
        assertEquals("We are a family run shop of ethnic wear and fabrics for men and children.", text(activity, R.id.txtAbout));
    }

    @Test
    public void contactUsNumberOpensTheDialer() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        // Waits for the labelled number, then checks the address that arrives with it.
        waitUntil(() -> text(activity, R.id.txtMobile).equals("Contact: 9876543210"));
        assertEquals("Address: 12 Market Road, Jaipur", text(activity, R.id.txtAddress));
        activity.findViewById(R.id.txtMobile).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel", dial.getData().getScheme());
        // The number is trimmed before comparing, so spaces around it in the tel URI do not count.
        assertEquals("9876543210", dial.getData().getSchemeSpecificPart().trim());
    }

    @Test
    public void visionAndMissionTabsShowTheirTexts() {
        VisionMissionActivity activity = Robolectric.setupActivity(VisionMissionActivity.class);
        waitUntil(() -> text(activity, R.id.txtVision).equals("To bring hand made ethnic wear to every home."));
        // Switching to Mission loads its text and swaps which section is visible.
        activity.findViewById(R.id.btnMission).performClick();
        waitUntil(() -> text(activity, R.id.txtMission).equals("To pay weavers fairly and sell their work at honest prices."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linMission).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linVision).getVisibility());
    }

    @Test
    public void ourServicesListsEachService() {
        OurServicesActivity activity = Robolectric.setupActivity(OurServicesActivity.class);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Waits for three row views, then reads the second service's title and description.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Our Services", activity.getSupportActionBar().getTitle());
        assertEquals("Home delivery", text(list.getChildAt(1), R.id.item_name_tv));
        assertEquals("Free delivery on orders above 999.", text(list.getChildAt(1), R.id.task));
    }

    @Test
    public void aboutDevelopersWebsiteOpensBrowserAndNumberOpensDialer() {
        AboutDeveloperActivity activity = Robolectric.setupActivity(AboutDeveloperActivity.class);
        activity.findViewById(R.id.txtWebsite).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The website opens through a plain view intent rather than a page inside the app.
        assertEquals("http://developer.example", browser.getDataString());

        activity.findViewById(R.id.txtcall2).performClick();
        // The dial URI is built from the number exactly as it is shown on screen.
        assertEquals("tel:" + text(activity, R.id.txtcall2), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
