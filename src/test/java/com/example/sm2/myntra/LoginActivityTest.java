/*
 * Checks LoginActivity's form validation, the three login outcomes, where the password travels,
 * the guest path and the stored-login shortcut. fill types both fields and presses Login, so each
 * call is a full login attempt. Outcomes are read from the latest toast, the next started activity
 * and the UserData preferences.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends ShopTest {

    private static void fill(LoginActivity activity, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.edtMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void userLogsInWithNumberAndPassword() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // An empty password is caught before any request, so no activity is started.
        fill(activity, "9876500001", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        fill(activity, "9876500001", "wrong");
        // A wrong password gets the service's no-match reply; the toast appears asynchronously and
        // no session is stored.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Login failed"));
        assertFalse(userData().getBoolean("isLogin", false));

        fill(activity, "9876500001", "asha123");
        // Success stores the first row and then finishes the form; UserID is 1 once the decimal
        // part is split off.
        waitUntil(activity::isFinishing);
        assertEquals(Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userData().getBoolean("isLogin", false));
        assertEquals("1", userData().getString("UserID", null));
        assertEquals("Asha Rao", userData().getString("Name", null));
        assertEquals("asha@mail.example", userData().getString("Email", null));
        assertEquals("Customer", userData().getString("LoginType", null));
    }

    @Test
    public void passwordStaysOutOfTheRequestAddress() {
        List<URI> asked = new ArrayList<>();
        ProxySelector proxies = ProxySelector.getDefault();
        // Wraps the default ProxySelector so that each URI the HTTP stack asks a proxy for is
        // recorded and then passed on unchanged.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
        try {
            LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
            fill(activity, "9876500001", "asha123");
            waitUntil(activity::isFinishing);
        } finally {
            // Restored in finally, so a failed attempt cannot leave the recording selector in
            // place for later tests.
            ProxySelector.setDefault(proxies);
        }
        assertTrue(asked.toString(), asked.toString().contains("Get_User_Login"));
        // The login endpoint must appear in the recorded addresses while the password must not, so
        // the password has to travel outside the URL.
        assertFalse(asked.toString(), asked.toString().contains("asha123"));
    }

    @Test
    public void guestGoesOnWithoutUserID() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.btnGuest).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(userData().getBoolean("isLogin", false));
        // Guest stores an empty UserID, not a missing one, and sets the login type.
        assertEquals("", userData().getString("UserID", null));
        assertEquals("Guest", userData().getString("LoginType", null));
    }

    @Test
    public void storedLoginSkipsTheForm() {
        logIn("2");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The form is never inflated on this path, so the button lookup returns null.
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.btnLogin));
        assertEquals(Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
