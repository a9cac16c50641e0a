package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutDeveloperActivityTest {

    @Test
    public void websiteOpensBrowserAndNumberOpensDialer() {
        AboutDeveloperActivity activity = Robolectric.setupActivity(AboutDeveloperActivity.class);
        activity.findViewById(R.id.txtWebsite).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://developer.example", browser.getDataString());

        TextView call2 = activity.findViewById(R.id.txtcall2);
        call2.performClick();
        assertEquals("tel:" + call2.getText(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
