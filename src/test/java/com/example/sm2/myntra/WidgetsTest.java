/*
 * Tests two widgets on a bare Activity: TextViewEx's setText with a justification flag, and
 * FullImage_Adapter building one pager page per drawable ID passed as a string.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Layout;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.sm2.myntra.Adapter.FullImage_Adapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WidgetsTest extends ShopTest {

    @Test
    public void textViewExJustifiesOnlyWhenAsked() {
        TextViewEx text = new TextViewEx(Robolectric.setupActivity(Activity.class));
        // true is expected to give inter-word justification, and false to turn it off again, with
        // the text kept unchanged.
        text.setText("Hand made ethnic wear", true);
        assertEquals("Hand made ethnic wear", text.getText().toString());
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, text.getJustificationMode());
        text.setText("Plain", false);
        assertEquals(Layout.JUSTIFICATION_MODE_NONE, text.getJustificationMode());
    }

    @Test
    public void fullImageAdapterShowsOnePagePerResourceId() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The resource IDs are passed as decimal strings. The test expects the adapter to turn
        // them back into the matching drawables.
        FullImage_Adapter adapter = new FullImage_Adapter(activity,
                new String[]{String.valueOf(R.drawable.noimage), String.valueOf(R.drawable.wish_select)});
        FrameLayout container = new FrameLayout(activity);
        assertEquals(2, adapter.getCount());
        // Page 1 is expected to be added to the empty container and returned, and to show the
        // second ID, wish_select.
        Object page = adapter.instantiateItem(container, 1);
        assertEquals(page, container.getChildAt(0));
        ImageView image = ((android.view.View) page).findViewById(R.id.image);
        assertEquals(R.drawable.wish_select, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
