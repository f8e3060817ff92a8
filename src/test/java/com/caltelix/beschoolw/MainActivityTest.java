/*
 * Checks the WebView screen. It covers the address loaded from the "key" extra, and how the panels
 * switch when the test calls the WebView client's page events directly. It also covers the retry
 * button, the back key over the page history, and the floating button that logs out. shown() lists
 * which of six views are visible, so each state is compared as one ordered list. The logout test
 * continues through LogoutActivity and a fresh launch.
 */
package com.caltelix.beschoolw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LOGIN = "https://portal.example/login";
    private static final String REGISTER = "https://portal.example/register";

    /**
     * A null key leaves the extra out entirely, and the screen then loads the login page.
     */
    private static MainActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (key != null) {
            intent.putExtra("key", key);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static List<Integer> shown(MainActivity activity) {
        List<Integer> shown = new ArrayList<>();
        // The order of this array fixes the order of the returned list, so every expected list
        // below must follow the same order.
        for (int id : new int[] {R.id.wv_market, R.id.pbar, R.id.image_, R.id.ll_, R.id.ll_internet, R.id.fab}) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        return shown;
    }

    private static boolean pressBack(MainActivity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsKeyElseLoginPage() {
        WebView web = open(REGISTER).findViewById(R.id.wv_market);
        assertEquals(REGISTER, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertEquals(LOGIN, shadowOf((WebView) open(null).findViewById(R.id.wv_market)).getLastLoadedUrl());
    }

    @Test
    public void panelsFollowPageEvents() {
        MainActivity activity = open(null);
        WebView web = activity.findViewById(R.id.wv_market);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, LOGIN, null);
        assertEquals(Arrays.asList(R.id.pbar, R.id.image_, R.id.ll_), shown(activity));
        client.onPageFinished(web, LOGIN);
        assertEquals(Arrays.asList(R.id.wv_market, R.id.fab), shown(activity));

        // Only the code and the description are given. The same error object is used for both the
        // sub-resource case and the main-frame case, so any difference comes from the request
        // alone.
        WebResourceError hostNotFound = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // a failed image or script leaves the page shown
        client.onPageStarted(web, LOGIN, null);
        client.onReceivedError(web, new PageRequest(false), hostNotFound);
        client.onPageFinished(web, LOGIN);
        assertEquals(Arrays.asList(R.id.wv_market, R.id.fab), shown(activity));

        client.onPageStarted(web, LOGIN, null);
        // A failed main-frame request replaces everything with the no-internet panel, and the
        // onPageFinished that follows does not bring the page back.
        client.onReceivedError(web, new PageRequest(true), hostNotFound);
        client.onPageFinished(web, LOGIN);
        assertEquals(Arrays.asList(R.id.ll_internet), shown(activity));
    }

    @Test
    public void retryReloadsLoginAndBackWalksHistoryThenCloses() {
        MainActivity activity = open(REGISTER);
        WebView web = activity.findViewById(R.id.wv_market);
        // Retry loads the login page even though the screen was opened on the register page.
        activity.findViewById(R.id.btn_no_internet).performClick();
        assertEquals(LOGIN, shadowOf(web).getLastLoadedUrl());

        // Two history entries make the first back press go back inside the WebView instead of
        // closing the screen. The second press then finishes the activity.
        shadowOf(web).pushEntryToHistory(REGISTER);
        shadowOf(web).pushEntryToHistory(LOGIN);
        assertTrue(pressBack(activity));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(pressBack(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fabLogsOutAndNextStartSignsIn() throws Exception {
        UserModel user = new UserModel();
        user.setUSER_ID("1");
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        // A stored non-empty id is enough for isLogin, so the screen is entered as a signed-in
        // user.
        settings.saveUserData(user);

        MainActivity activity = open(null);
        activity.findViewById(R.id.fab).performClick();
        Intent logout = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());

        // Robolectric does not start the next activity by itself, so the logout intent is run here
        // by hand.
        LogoutActivity logoutActivity = Robolectric.buildActivity(LogoutActivity.class, logout).setup().get();
        assertFalse(settings.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(logoutActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logoutActivity.isFinishing());
        // A fresh launch after logout must land on the sign-in screen, not on the web screen.
        assertEquals(LoginActivity.class.getName(), SplachActivityTest.startFromLauncher(false).getComponent().getClassName());
    }

    /** What the WebView hands its client for the page's own address, or for one of its images or scripts. */
    private static class PageRequest implements WebResourceRequest {
        /**
         * Only isForMainFrame differs between instances. Every other answer is fixed, and the URL
         * is always the login address.
         */
        private final boolean mainFrame;

        PageRequest(boolean mainFrame) {
            this.mainFrame = mainFrame;
        }

        public Uri getUrl() {
            return Uri.parse(LOGIN);
        }

        public boolean isForMainFrame() {
            return mainFrame;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return Map.of();
        }
    }
}
