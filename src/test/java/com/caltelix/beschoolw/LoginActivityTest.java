/*
 * Drives the sign-in screen under Robolectric against a local HTTPS portal that is started once
 * for the class with a single account. Each test fills the email and password fields and clicks
 * login. It then runs the main looper until the activity finishes or a toast appears. Finally it
 * checks the loading panel, the toast's text and colour, the user stored in Settings and the next
 * started activity.
 */
package com.caltelix.beschoolw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static HttpsServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        // The account's values are email, password, full name and role. The portal answers with
        // the name and role only when email and password both match and a token is posted.
        portal = PortalServer.start(new String[] {"amina@school.example", "secret", "Amina Haddad", "student"});
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop(0);
    }

    /**
     * Builds and resumes a fresh activity on every call, then clicks login. Any network answer
     * arrives later, so callers must wait with waitFor before checking the result.
     */
    private static LoginActivity signIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_emaill)).setText(email);
        ((EditText) activity.findViewById(R.id.et_passwordd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /**
     * Sleeps 50 ms and then runs queued main-looper work until done holds. After 10 seconds it
     * gives up without failing, so the asserts that follow report the problem. Volley delivers
     * replies on the main thread, so without the idle call no reply would ever be handled.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void goodPasswordSavesUserAndOpensPortal() throws Exception {
        LoginActivity activity = signIn("amina@school.example", "secret");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_loading).getVisibility());
        waitFor(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Settings settings = new Settings(activity);
        assertTrue(settings.isLogin());
        UserModel user = settings.getUserData();
        // The portal's answer holds only the full name and role, so the id "1" must be set by the
        // sign-in screen itself.
        assertEquals("1", user.getUSER_ID());
        assertEquals("Amina Haddad", user.getNAME());
        assertEquals("student", user.getUSER_TYPE());
    }

    @Test
    public void wrongPasswordShowsRedToastAndSavesNobody() throws Exception {
        LoginActivity activity = signIn("amina@school.example", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(View.GONE, activity.findViewById(R.id.re_loading).getVisibility());
        // A wrong password and an unreachable portal produce the same toast text, so the two cases
        // differ only in how the test sets them up.
        assertEquals(activity.getString(R.string.send_feil), ShadowToast.getTextOfLatestToast());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertFalse(new Settings(activity).isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void portalDownHidesLoadingAndShowsRedToast() throws Exception {
        // Stopping the server makes the connection itself fail, which covers the error path rather
        // than a refused login. The finally block restarts the server because @BeforeClass runs
        // only once for all tests.
        portal.stop(0);
        try {
            LoginActivity activity = signIn("amina@school.example", "secret");
            waitFor(() -> ShadowToast.getLatestToast() != null);

            assertEquals(View.GONE, activity.findViewById(R.id.re_loading).getVisibility());
            assertEquals(activity.getString(R.string.send_feil), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            startPortal();
        }
    }

    @Test
    public void badEmailOrShortPasswordSetsErrorAndSendsNothing() {
        LoginActivity activity = signIn("amina.school.example", "secret");
        assertNotNull(((EditText) activity.findViewById(R.id.et_emaill)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.re_loading).getVisibility());

        activity = signIn("amina@school.example", "s");
        assertNull(((EditText) activity.findViewById(R.id.et_emaill)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.et_passwordd)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.re_loading).getVisibility());
    }

    @Test
    public void signUpOpensRegisterPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_signup).performClick();

        // Sign-up opens the web screen with the register address in its "key" extra, not a screen
        // of its own.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://portal.example/register", next.getStringExtra("key"));
    }
}
