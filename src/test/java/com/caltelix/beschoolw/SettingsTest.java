/*
 * Checks Settings against the Robolectric application. A saved user must read back field by field
 * and turn isLogin on, and a saved URL must read back unchanged. The wake-up flag must change once
 * tracking is set, and ViewToast must show its text in red.
 */
package com.caltelix.beschoolw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric resets the application's stored preferences between tests, so each test starts
     * with no saved user. The first assert depends on that.
     */
    private final Settings settings = new Settings(RuntimeEnvironment.getApplication());

    @Test
    public void savedUserComesBackAndSignsIn() {
        assertFalse(settings.isLogin());
        UserModel user = new UserModel();
        user.setUSER_ID("7");
        user.setNAME("Amina Haddad");
        user.setUSER_TYPE("teacher");
        settings.saveUserData(user);

        UserModel saved = settings.getUserData();
        assertEquals("7", saved.getUSER_ID());
        assertEquals("Amina Haddad", saved.getNAME());
        assertEquals("teacher", saved.getUSER_TYPE());
        assertTrue(settings.isLogin());
    }

    @Test
    public void urlAndTrackingFlagAreKept() {
        settings.saveUrl("https://portal.example/news");
        assertEquals("https://portal.example/news", settings.getUrl());
        // isWakeUp is true while tracking has not been set and false once setTRACKING(true) has
        // run.
        assertTrue(settings.isWakeUp());
        settings.setTRACKING(true);
        assertFalse(settings.isWakeUp());
    }

    @Test
    public void viewToastShowsItsTextInRed() {
        settings.ViewToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(Color.RED, message.getCurrentTextColor());
    }
}
