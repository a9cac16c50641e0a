/*
 * Drives the profile screen's form. It checks the order in which validation rejects input, that
 * the loader closes when the service is down, that a photo picked from the gallery ends up
 * base64-encoded in the encoded field, and that a full submit finishes the screen and opens
 * Dashboard. The last test reads the saved user back from the service's login endpoint, going
 * through the proxy that ShopTest sets.
 */
package com.example.sm2.myntra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class ProfileActivityTest extends ShopTest {

    @Test
    public void submitShowsTheFirstFailedCheckInOrderThenSends() {
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        // Each row fills name, mobile, email and password, then gives the toast expected. Each row
        // fixes only the earlier failures, so it shows which check runs next; for example, a
        // five-digit mobile is rejected before the empty email is reached.
        String[][] steps = {
                {"", "", "", "", "Enter Full Name"},
                {"Asha", "98765", "", "", "Enter 10 digits Mobile No"},
                {"Asha", "9876500001", "", "", "Enter Email Id"},
                {"Asha", "9876500001", "asha@mail", "", "Enter proper Email Id"},
                {"Asha", "9876500001", "asha@mail.example", "", "Enter Password"},
        };
        for (String[] step : steps) {
            ((EditText) activity.findViewById(R.id.edtName)).setText(step[0]);
            ((EditText) activity.findViewById(R.id.edtMobile)).setText(step[1]);
            ((EditText) activity.findViewById(R.id.edtEmailAddress)).setText(step[2]);
            ((EditText) activity.findViewById(R.id.edtPassword)).setText(step[3]);
            activity.findViewById(R.id.btnSubmit).performClick();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) activity.findViewById(R.id.edtPassword)).setText("asha123");
        // With every field valid, the submit is expected to reach the service and finish the
        // screen.
        activity.findViewById(R.id.btnSubmit).performClick();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aFailedSubmitClosesTheLoader() {
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        ((EditText) activity.findViewById(R.id.edtName)).setText("Asha");
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("9876500001");
        ((EditText) activity.findViewById(R.id.edtEmailAddress)).setText("asha@mail.example");
        ((EditText) activity.findViewById(R.id.edtPassword)).setText("asha123");
        // Stopping the server before the click makes the request fail. The latest dialog, taken
        // right after the click, is the loader that must then close.
        service.stop();
        activity.findViewById(R.id.btnSubmit).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loader.isShowing());
    }

    @Test
    public void galleryPhotoIsKeptAsBase64() {
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        activity.findViewById(R.id.imgProfile).performClick();
        // Item 0 of the chooser is expected to start a pick for a result, which is checked as
        // ACTION_PICK just below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/1");
        // The decoded bytes are registered as the content of the photo URI, so the screen can open
        // that URI when it handles the result.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        // Delivering RESULT_OK with the URI as its data plays the gallery's answer to the recorded
        // pick request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The test only checks that encoded decodes to at least one byte; its exact content is not
        // compared.
        assertTrue(Base64.decode(activity.encoded, Base64.DEFAULT).length > 0);
    }

    @Test
    public void goodInputSendsTheProfileToTheService() throws Exception {
        logIn("2");
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        // Setting encoded directly skips the gallery. The same string is expected back as the
        // user's Image below.
        activity.encoded = "cGhvdG8=";
        ((EditText) activity.findViewById(R.id.edtName)).setText("Ravi K");
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("9876500022");
        ((EditText) activity.findViewById(R.id.edtEmailAddress)).setText("ravi.k@mail.example");
        ((EditText) activity.findViewById(R.id.edtPassword)).setText("newpass");
        ((EditText) activity.findViewById(R.id.edtPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The Done action sent on the password field is expected to submit like the button; the
        // wait runs until the screen finishes.
        waitUntil(activity::isFinishing);
        assertEquals("Send Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the new mobile and password shows that user 2 was updated rather than a
        // new user added. The request goes to the fixed address and reaches the service through
        // the proxy setting.
        URL login = new URL("http://shop.example/Shop_WebService.asmx/Get_User_Login?MobileNo=9876500022&Password=newpass&EmailID=&LoginType=");
        // Gson maps untyped JSON numbers to Double, which is why the UserID is compared with 2.0.
        Map<String, List<Map<String, Object>>> reply = new Gson().fromJson(new InputStreamReader(login.openStream()), Map.class);
        Map<String, Object> user = reply.get("Table").get(0);
        assertEquals(2.0, user.get("UserID"));
        assertEquals("Ravi K", user.get("Name"));
        assertEquals("ravi.k@mail.example", user.get("Email"));
        assertEquals("cGhvdG8=", user.get("Image"));
    }
}
