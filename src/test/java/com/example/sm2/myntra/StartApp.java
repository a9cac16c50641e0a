/*
 * Resolves the app's launcher activity through the package manager and starts it through resume.
 * While the current activity is finishing and has started another, it builds that next activity
 * from the recorded intent, so the run stops on the first screen that stays open. It then idles
 * the looper and prints that screen's visible texts, walking the views depth first.
 */
package com.example.sm2.myntra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start (not part of the test run): starts the web service stand-in, then the
 * manifest's launcher activity under Robolectric through resume, following the screens it opens,
 * and prints the screen shown with its visible texts.
 */
public class StartApp extends ShopTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity the package manager resolves for the launcher intent restricted
        // to this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // A screen that starts another and then finishes is replaced by the next one. A screen
        // that starts another but stays open, or starts nothing, ends the loop.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing(); ) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Idling runs pending posts and layout before the views are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so a hidden group skips its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so blank inputs still show what they ask
            // for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
