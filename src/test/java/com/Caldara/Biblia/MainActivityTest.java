/*
 * Robolectric tests that launch MainActivity as the launcher would, then check its WebView page,
 * its toolbar buttons and its banner and interstitial ads, using the ad stubs in place of the SDK.
 * The buttons call page functions through javascript: URLs, so each test reads what a button did
 * from the WebView shadow's last loaded URL. Every test gets a fresh activity from
 * startFromLauncher. The stub interstitial's load finishes only when finishAdLoads drains the main
 * looper, so calling it or not decides whether back finds an ad ready.
 */
package com.Caldara.Biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView web;
    private ViewGroup banners;

    @Before
    public void startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so the start banner is
        // already in place on return and the interstitial load is waiting on the main looper.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.web);
        banners = activity.findViewById(R.id.banner_container);
    }

    /**
     * Clicks the button and returns the URL the WebView last loaded, which is how the button's
     * JavaScript call shows here; if the click loads nothing, the previous URL comes back
     * unchanged.
     */
    private String tap(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * idle() runs only tasks that are due now, while runToEndOfTasks also moves the clock past
     * delayed ones, so the stub interstitial's delayed load completes and onAdLoaded reaches the
     * activity.
     */
    private void finishAdLoads() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    @Test
    public void startShowsPageAndBannerAndSubscribes() {
        assertEquals("Biblia", activity.getSupportActionBar().getTitle().toString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("file:////android_asset/data.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof AdView);
        // The FirebaseMessaging stub logs each subscription at INFO under its tag, so a matching
        // log line shows that the activity subscribed to the allDevices topic.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(log -> log.type == Log.INFO && log.msg.contains("allDevices")));
    }

    @Test
    public void indexButtonCallsCn() {
        assertEquals("javascript:Cn()", tap(R.id.img_b));
    }

    @Test
    public void sizeButtonsCallZ() {
        assertEquals("javascript:z(0)", tap(R.id.img_c));
        assertEquals("javascript:z(1)", tap(R.id.img_d));
        assertEquals("javascript:z(2)", tap(R.id.img_e));
    }

    @Test
    public void pageDefinesTheButtonsFunctions() throws Exception {
        try (InputStream in = activity.getAssets().open("data.html")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("function bk("));
            assertTrue(page.contains("function Cn("));
            assertTrue(page.contains("function z("));
        }
    }

    @Test
    public void backBeforeInterstitialLoadedShowsBackBanner() {
        assertEquals("javascript:bk()", tap(R.id.img_a));
        // With no interstitial loaded yet, back adds a second banner after the start banner and
        // shows no dialog.
        assertEquals(2, banners.getChildCount());
        AdView backBanner = (AdView) banners.getChildAt(1);
        assertNull(ShadowDialog.getLatestDialog());

        tap(R.id.img_a);
        assertEquals(2, banners.getChildCount());
        assertNotSame(backBanner, banners.getChildAt(1));
        // The stub AdView clears its background on destroy, so null here means the replaced back
        // banner was destroyed and not just detached.
        assertNull(backBanner.getBackground());
    }

    @Test
    public void backShowsLoadedInterstitialThatLoadsAgainWhenClosed() {
        finishAdLoads();
        AdView startBanner = (AdView) banners.getChildAt(0);
        assertEquals("javascript:bk()", tap(R.id.img_a));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Showing the interstitial swapped the only banner for a new one and destroyed the start
        // banner, so the count stays at 1.
        assertEquals(1, banners.getChildCount());
        assertNotSame(startBanner, banners.getChildAt(0));
        assertNull(startBanner.getBackground());

        // Dismissing fires onInterstitialDismissed, where a new load begins; finishAdLoads
        // completes it, so the next back shows a second, distinct dialog.
        first.dismiss();
        finishAdLoads();
        tap(R.id.img_a);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void closingTheScreenDestroysTheAds() {
        tap(R.id.img_a);
        finishAdLoads();
        tap(R.id.img_a);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        AdView backBanner = (AdView) banners.getChildAt(0);
        AdView mainBanner = (AdView) banners.getChildAt(1);
        // Checked before destroy so that the later null proves destroy cleared it, not that the
        // banner never loaded.
        assertNotNull(mainBanner.getBackground());
        // Driving the activity to destroy must close the interstitial dialog and destroy both
        // banners, which the stubs expose as a hidden dialog and null backgrounds.
        controller.pause().stop().destroy();
        assertFalse(interstitial.isShowing());
        assertNull(backBanner.getBackground());
        assertNull(mainBanner.getBackground());
    }
}
