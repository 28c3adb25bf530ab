/*
 * Shows one remote promotion page in a WebView with JavaScript on, under a banner ad, or a
 * no-connection panel when the device is offline at start. The network check runs once in
 * onCreate. Offline, only the try-again button can start the load, and it does not check the
 * network again. A ProgressBar is driven by two web callbacks: the WebViewClient shows it when a
 * page starts and hides it when the page finishes, and the WebChromeClient sets its value and
 * hides it at 100.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import app.ads.DimenUtils;
import app.quotes.core.network.NetworkUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralarex.motivationalquotesinhindi.R;

public class PromotionActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;
    public ActionBar actionBar;
    public AdView adView;
    public AdRequest adRequest;
    public LinearLayout noConnectionLayout;
    public TextView tryAgainButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + "Promotion" + "</font>"));

        DimenUtils.setStatusBarColor(this,R.color.grey_5);
        DimenUtils.setLightStatusBar(this);
        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        tryAgainButton = findViewById(R.id.tryAgain);
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        // The banner request is sent on every creation, whether or not the page can load.
        adView.loadAd(adRequest);
        webView = findViewById(R.id.webview);
        // JavaScript is switched on before any loadUrl call, so scripts on the page run from the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.INVISIBLE);
            webView.loadUrl("https://backend.example/app/others/promotion.php");
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // The retry listener is attached only when the screen starts offline. Tapping it shows
            // the web view in place of the no-connection panel and loads the page.
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.setVisibility(View.VISIBLE);
                    noConnectionLayout.setVisibility(View.INVISIBLE);
                    webView.loadUrl("https://backend.example/app/others/promotion.php");
                }
            });
        }
        progressBar =  findViewById(R.id.pb);
        // With a WebViewClient set, links tapped inside the page load in this WebView and are not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress runs from 0 to 100. Reaching 100 hides the bar even if onPageFinished
                // has not arrived yet, and either path leaves it hidden until the next
                // onPageStarted.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // Up starts the parent activity intent with reorder and single-top flags and then
            // finishes this screen, instead of popping the back stack.
            Intent i = NavUtils.getParentActivityIntent(this);
            // getParentActivityIntent builds the intent from the parent declared for this activity
            // in the manifest.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
