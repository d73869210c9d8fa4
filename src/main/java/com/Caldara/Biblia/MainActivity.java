/*
 * Shows a bundled HTML page in a JavaScript-enabled WebView, driven by five image buttons, with
 * banner and interstitial ads around it. onCreate sets the layout, initializes the ad SDK, places
 * the first banner, loads the page, subscribes the device to a push topic and requests the first
 * interstitial. The img_a handler either shows a ready interstitial or requests another one, and
 * picks which banner helper to call based on that. onDestroy releases whichever ad objects were
 * created.
 */
package com.Caldara.Biblia;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {

    private WebView mWebView;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private AdView backAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RelativeLayout bannerAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialization comes before Banner_Principal so the SDK is set up before the first
        // AdView is created and loaded.
        AudienceNetworkAds.initialize(this);
        // Banner_Principal only needs banner_container, so it depends on setContentView having run
        // just above, not on the WebView.
        Banner_Principal();
        mWebView = findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The javascript: URLs in the click handlers call functions defined by this page, which is
        // why JavaScript is enabled on the line above.
        mWebView.loadUrl("file:////android_asset/data.html");
        // Messages sent to this topic are delivered to MyFirebaseMessagingService.
        FirebaseMessaging.getInstance().subscribeToTopic("allDevices");


        // The listener's only action is in onInterstitialDismissed, which requests the next ad as
        // soon as a shown one closes, so a later click can find isAdLoaded true.
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }
        });
        // Until this first request completes, isAdLoaded is false and img_a clicks take the else
        // branch.
        interstitialAd.loadAd();

        ImageButton imgA = findViewById(R.id.img_a);
        imgA.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Both branches run bk() in the page and differ only in ads: with an ad ready it
                // is shown and the main banner is replaced; otherwise another interstitial is
                // requested and the back banner is replaced, so each click while no ad is ready
                // re-requests one.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    Banner_Principal();
                    mWebView.loadUrl("javascript:bk()");

                } else {
                    mWebView.loadUrl("javascript:bk()");
                    interstitialAd.loadAd();
                    Banner_atras();
                }
            }
        });

        ImageButton imgB = findViewById(R.id.img_b);
        imgB.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mWebView.loadUrl("javascript:Cn()");

            }
        });

        ImageButton imgC = findViewById(R.id.img_c);
        imgC.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // imgC, imgD and imgE call the same page function z, with arguments 0, 1 and 2
                // respectively.
                mWebView.loadUrl("javascript:z(0)");

            }
        });

        ImageButton imgD = findViewById(R.id.img_d);
        imgD.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mWebView.loadUrl("javascript:z(1)");

            }
        });

        ImageButton imgE = findViewById(R.id.img_e);
        imgE.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mWebView.loadUrl("javascript:z(2)");

            }
        });

    }
    @Override
    protected void onDestroy() {
        // Each field can still be null; backAdView is only set once Banner_atras has run.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (backAdView != null) {
            backAdView.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call destroys and removes the previous AdView, then appends a new one to
     * banner_container, held in adView.
     */
    protected void Banner_Principal(){
        if (adView != null) {
            adView.destroy();
            ((RelativeLayout) findViewById(R.id.banner_container)).removeView(adView);
        }
        adView = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Get the ad container and add the ad view to it
        RelativeLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAdContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Same replace-and-reload pattern as Banner_Principal but tracked in backAdView; both views go
     * into the same banner_container, so once both helpers have run the container holds two
     * banners.
     */
    protected void Banner_atras(){
        if (backAdView != null) {
            backAdView.destroy();
            ((RelativeLayout) findViewById(R.id.banner_container)).removeView(backAdView);
        }
        backAdView = new AdView(this, "BANNER_BACK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Get the ad container and add the ad view to it
        RelativeLayout bannerAdContainer = findViewById(R.id.banner_container);
        bannerAdContainer.addView(backAdView);
        backAdView.loadAd();

    }
}
