package com.valrerex.intyro;

import static com.valrerex.intyro.Launch.installPlayServices;
import static com.valrerex.intyro.Launch.launcherIntent;
import static com.valrerex.intyro.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String APP_URL = "https://shop.example/#!/";

    @Before
    public void playServices() {
        installPlayServices();
    }

    @Test
    public void opensTheStoreAndShowsThePageOnceLoaded() {
        MainActivity activity = start(launcherIntent());
        WebView webView = activity.webView;
        assertEquals(APP_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("mobile-webview", webView.getSettings().getUserAgentString());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, APP_URL, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        client.onPageFinished(webView, APP_URL);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
