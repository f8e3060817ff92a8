/*
 * Shows the portal inside a WebView and switches among three views: a loading view (progress bar,
 * image and the ll_ layout), the page itself, and a no-internet panel, driven by WebViewClient
 * callbacks. The first URL comes from the "key" extra or falls back to the login page. The
 * hasError flag is shared between the callbacks: onPageStarted clears it, a main-frame error sets
 * it, and onPageFinished reveals the page and the floating button only while it is still clear.
 * The floating button opens LogoutActivity, and the Back key walks the web history before closing
 * the screen.
 */
package com.caltelix.beschoolw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity extends AppCompatActivity {
    WebView webView;
    FloatingActionButton fab;
    LinearLayout ll_no_internet;
    Button btn_no_internet;
    /**
     * onPageFinished also runs after a failed load, so this flag is what keeps the error panel
     * from being replaced by the broken page.
     */
    boolean hasError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.wv_market);
        final ProgressBar progressBar = findViewById(R.id.pbar);
        final ImageView image = findViewById(R.id.image_);
        final LinearLayout ll = findViewById(R.id.ll_);
        ll_no_internet = findViewById(R.id.ll_internet);
        btn_no_internet = findViewById(R.id.btn_no_internet);
        fab = findViewById(R.id.fab);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled so the pages can run their
        // scripts, while the two file-URL flags below deny file-scheme pages access to other files
        // or origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together these scale a page laid out for a wide viewport down to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // LoginActivity's sign-up button supplies the "key" extra; a launch without extras starts
        // at the login page.
        if (getIntent().getExtras() != null) {
            String url = getIntent().getStringExtra("key");
            webView.loadUrl(url);
        } else {
            webView.loadUrl("https://portal.example/login");

        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LogoutActivity.class));
            }
        });
        // The retry button reloads the login page rather than the page that failed; onPageStarted
        // then hides the panel again.
        btn_no_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("https://portal.example/login");

            }
        });
        webView.setWebViewClient(new WebViewClient() {

           @Override
           public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as an image or a script are ignored, so one
                // broken asset does not hide an otherwise loaded page.
                if (!request.isForMainFrame()) {
                    return;
                }
                hasError = true;
                fab.setVisibility(View.GONE);
                Log.e("FINISH3", "iiiiiiiiiiiii");
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                ll_no_internet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs on every navigation, including link clicks inside the portal, so the
                // page and the floating button stay hidden behind the loading views until it
                // finishes.
                webView.setVisibility(View.GONE);
                hasError = false;
                Log.e("FINISH2", "iiiiiiiiiiiii");
                fab.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                ll_no_internet.setVisibility(View.GONE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: if the load fails, hasError stays true and this block is skipped, so
                // only the no-internet panel remains visible.
                if (!hasError) {
                    webView.setVisibility(View.VISIBLE);


                    Log.e("FINISH1", "iiiiiiiiiiiii");

                    fab.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    ll_no_internet.setVisibility(View.GONE);
                }
            }
        });


    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the web history and only closes the screen when there is none;
        // returning true stops the default handling from acting on the same press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();

            }


            return true;


        }

        // Keys other than Back keep their default behaviour.
        return super.onKeyDown(keyCode, event);

    }
}
