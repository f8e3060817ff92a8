/*
 * Splash screen that plays a fade-in followed by a fade-out on the logo. A background thread waits
 * TIME_TO_MOVE milliseconds, then closes the splash and opens MainActivity when Settings reports a
 * stored login, or LoginActivity otherwise. A Back press sets isPressBack so the waiting thread
 * skips navigation.
 */
package com.caltelix.beschoolw;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class SplachActivity extends AppCompatActivity {
    /**
     * Written on the UI thread in onBackPressed and read on the worker thread, so volatile makes
     * the change visible to the worker.
     */
    private volatile boolean isPressBack = false;
    /**
     * Delay in milliseconds before leaving the splash.
     */
    private int TIME_TO_MOVE = 1000;
    private Settings settings;
    private ImageView splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach);
        RotateAnimation anim = new RotateAnimation(0, 350, 15, 15);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(700);

        splash =findViewById(R.id.image_);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // Starting one second in, the logo fades in over 0–1000 ms and out over 1000–2000 ms, so
        // it is fully visible at about the moment the thread navigates.
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(1000);

        // false lets each child animation keep its own interpolator instead of sharing one.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        splash.setAnimation(animation);
        settings=new Settings(this);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // After the delay, open the main or login screen unless back was pressed
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    Thread.sleep(TIME_TO_MOVE);


                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Inside finally, navigation also happens if the sleep is interrupted;
                    // isDestroyed stops a screen from being opened after this activity is already
                    // gone.
                    if (!isPressBack && !isDestroyed()) {
                        finish();
                        if (new Settings(SplachActivity.this).isLogin()) {
                            startActivity(new Intent(SplachActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(SplachActivity.this, LoginActivity.class));
                        }
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity; the flag keeps the worker from opening a
        // screen after the user has left.
        isPressBack = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the logo animation once the screen is no longer visible.
        splash.setAnimation(null);

    }
}
