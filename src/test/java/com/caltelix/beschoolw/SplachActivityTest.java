/*
 * Checks the launch screen. The manifest's launcher must be SplachActivity, its image must animate
 * and the status bar must take the primary-dark colour. After the splash, it must open the sign-in
 * screen when no user is stored and the web screen when one is. MainActivityTest also uses
 * startFromLauncher to check where a launch lands after logout.
 */
package com.caltelix.beschoolw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplachActivityTest {

    /** Starts the manifest's launcher, waits out the splash and gives the screen that it opened, or null. */
    static Intent startFromLauncher(boolean pressBack) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplachActivity.class.getName(), launcher.getComponent().getClassName());
        // onCreate starts the splash's timer: back is pressed at once, before the rest of the start takes its time
        SplachActivity splash = Robolectric.buildActivity(SplachActivity.class, launcher).create().get();
        if (pressBack) {
            splash.onBackPressed();
        }
        assertFalse(shadowOf((ImageView) splash.findViewById(R.id.image_)).getAnimations().isEmpty());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryDark), splash.getWindow().getStatusBarColor());
        // Sleeps 1.5 s of real time and then idles the main looper so the timer's callback can
        // run. The result is null when that callback started no activity.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensSignInWithoutUserAndPortalWithOne() throws Exception {
        assertEquals(LoginActivity.class.getName(), startFromLauncher(false).getComponent().getClassName());

        UserModel user = new UserModel();
        user.setUSER_ID("1");
        new Settings(RuntimeEnvironment.getApplication()).saveUserData(user);
        assertEquals(MainActivity.class.getName(), startFromLauncher(false).getComponent().getClassName());
    }

    @Test
    public void backDuringSplashOpensNothing() throws Exception {
        // Pressing back during the splash must stop the timer from opening any screen, so no
        // intent is started.
        assertNull(startFromLauncher(true));
    }
}
