/*
 * Base class for the Robolectric tests. Around each test it starts and stops the web service, and
 * it gives subclasses helpers to pump the main looper until a condition holds, reach the UserData
 * preferences, mark a user as logged in, read a view's text and build the details intent.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import webservice.ShopWebService;

/** Runs each test with a fresh stand-in of the shop's web service behind the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    /**
     * Replaced before each test. A test may call stop on it early to make the app's requests fail.
     */
    protected ShopWebService service;

    @Before
    public void startService() throws Exception {
        service = ShopWebService.start();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * Runs the main looper, where Retrofit's callbacks arrive and layout passes run, until the
     * condition holds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 15-second limit is wall-clock time. Each round idles the looper for 20 ms of
        // Robolectric time, then sleeps 20 ms of real time so the server's reply can arrive on its
        // own threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that is already true
            // returns after one pass without failing.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    protected static void logIn(String userID) {
        // An empty ID gives LoginType Guest and any other gives Customer. commit writes
        // synchronously, so an activity started next sees the values.
        userData().edit().putBoolean("isLogin", true).putString("UserID", userID)
                .putString("LoginType", userID.isEmpty() ? "Guest" : "Customer").commit();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The extras a grid tile or a home strip hands to the details screen. */
    protected static Intent details(String id, String name, String price) {
        // The description and type are fixed; only the ID, name and price differ between callers.
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("ProductID", id)
                .putExtra("ProductName", name).putExtra("ProductPrice", price)
                .putExtra("ProductDesc", "Hand made.").putExtra("ProductType", "Cotton");
    }
}
