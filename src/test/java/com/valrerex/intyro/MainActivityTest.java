/*
 * Starts MainActivity under Robolectric from the manifest's launcher intent and checks its WebView
 * store page. The checks cover which URL each redirectURL extra loads, how the spinner and the
 * no-network image switch on page events, back and double-back-to-exit, pull-to-refresh, and which
 * links leave the app. They also cover the JavaScript bridge named Android, push-token
 * registration, missing Play services, and the location permission and GPS prompts. The @Before
 * method installs Play services' package for every test, and only the missing-services test
 * removes it. The static helpers started and fix are shared with the other test classes.
 */
package com.valrerex.intyro;

import static com.valrerex.intyro.Launch.installPlayServices;
import static com.valrerex.intyro.Launch.launcherIntent;
import static com.valrerex.intyro.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The page loaded when no usable redirectURL is given; expected URLs are built by appending to
     * it.
     */
    static final String APP_URL = "https://shop.example/#!/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void playServices() {
        // MainActivity's Play services check passes only while this package is installed.
        installPlayServices();
    }

    /** The last start of that service, among the intents the app started services with. */
    static Intent started(Class<?> service) {
        // Scanning runs to the end, so the most recent matching start wins; null means the service
        // was never started.
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            // Starts without a component are skipped, and matching is by the service's class name.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                last = intent;
            }
        }
        return last;
    }

    private static MainActivity startWith(String redirectURL) {
        return start(launcherIntent().putExtra("redirectURL", redirectURL));
    }

    @Test
    public void opensTheStoreAndShowsThePageOnceLoaded() {
        MainActivity activity = start(launcherIntent());
        WebView webView = activity.webView;
        assertEquals(APP_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("mobile-webview", webView.getSettings().getUserAgentString());

        // The client is called directly. A page start shows the progress bar and hides the
        // WebView, and a page finish swaps them back.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, APP_URL, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        client.onPageFinished(webView, APP_URL);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void redirectURLOpensItsPage() {
        // Surrounding whitespace is trimmed, and a full URL on the store's host loads unchanged.
        assertEquals("https://shop.example/x", shadowOf(startWith(" https://shop.example/x ").webView).getLastLoadedUrl());
        // A full URL on another host is ignored, and APP_URL loads instead.
        assertEquals(APP_URL, shadowOf(startWith("https://other.example/x").webView).getLastLoadedUrl());
        // A route starting with #!/ replaces APP_URL's own #!/ rather than doubling it:
        // "#!/category/5" gives APP_URL + "category/5".
        assertEquals(APP_URL + "category/5", shadowOf(startWith("#!/category/5").webView).getLastLoadedUrl());
        // A bare path is appended to APP_URL: "orders" gives APP_URL + "orders".
        assertEquals(APP_URL + "orders", shadowOf(startWith("orders").webView).getLastLoadedUrl());
    }

    @Test
    public void backWithHistoryGoesBackButFromACategoryPageLoadsAppUrl() {
        MainActivity activity = start(launcherIntent());
        ShadowWebView page = shadowOf(activity.webView);
        page.pushEntryToHistory(APP_URL);
        page.pushEntryToHistory(APP_URL + "orders");
        // History ends at orders, so back calls goBack once and lands on APP_URL.
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(APP_URL, activity.webView.getUrl());

        // From a category page, back loads APP_URL instead of going back, so the goBack count
        // stays at 1.
        page.pushEntryToHistory(APP_URL + "category/5");
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(APP_URL, activity.webView.getUrl());
    }

    @Test
    public void backAtAppUrlExitsOnASecondBackWithinTwoSeconds() {
        MainActivity activity = start(launcherIntent());
        ShadowWebView page = shadowOf(activity.webView);
        page.pushEntryToHistory(APP_URL + "orders");
        page.pushEntryToHistory(APP_URL);
        // The first back on APP_URL only toasts and does not call goBack.
        activity.onBackPressed();
        assertEquals("Tap Again to Exit", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.getGoBackInvocations());

        // Advancing the clock a full 2 seconds lets the exit window lapse, so the next back counts
        // as a first back again: a second toast, no finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // A back right after a toast, inside the window, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsTheNoNetworkImageUntilItIsTapped() {
        MainActivity activity = start(launcherIntent());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The error arrives before onPageFinished. The finish that follows must not undo it: the
        // WebView stays hidden and the image stays shown, with the error's description toasted.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", APP_URL);
        client.onPageFinished(activity.webView, APP_URL);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.noNetworkImage.getVisibility());

        // Tapping the image hides it and reloads the page exactly once.
        activity.noNetworkImage.performClick();
        assertEquals(View.GONE, activity.noNetworkImage.getVisibility());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void pullAtThePageTopReloads() {
        MainActivity activity = start(launcherIntent());
        // The image is made visible first, so the test can see the refresh hide it.
        activity.noNetworkImage.setVisibility(View.VISIBLE);
        // A 100 dp pull in pixels, past the 64 dp threshold of the SwipeRefreshLayout used here.
        float pull = 100 * activity.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // DOWN at y=10 while the page cannot scroll up arms the pull, and MOVE to y=10+pull
        // crosses the threshold and fires the refresh.
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 10 + pull, 0));
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertEquals(View.GONE, activity.noNetworkImage.getVisibility());
    }

    @Test
    public void knownHostsStayAndOtherLinksOpenInAnotherApp() {
        MainActivity activity = start(launcherIntent());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Clears activities started during setup, so getNextStartedActivity reports only link
        // handling.
        shadowOf(activity).clearNextStartedActivities();
        // false keeps the load in the WebView: a subdomain of the store and PayPal both stay.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://dealers.shop.example/list"));
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://www.paypal.com/checkout"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // These are foreign: another host, a mailto link, and hosts that contain shop.example or
        // paypal only as leading labels. Matching is therefore not a substring test, and each URL
        // goes out as an ACTION_VIEW intent.
        for (String url : new String[] {"https://other.example/page", "mailto:help@shop.example",
                "https://shop.example.other.example/page", "https://paypal.other.example/page"}) {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, url));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(url, opened.getDataString());
        }
    }

    @Test
    public void theAndroidBridgeToastsAndStartsLocationServiceWhoseLatitudesAreToasted() {
        MainActivity activity = start(launcherIntent());
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        bridge.showToast("Added to cart");
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());

        // The JSON argument is passed untouched as the storeArraystring extra of a LocationService
        // start.
        bridge.allStoreLocations("[{\"lat\":12.9}]");
        assertEquals("[{\"lat\":12.9}]", started(LocationService.class).getStringExtra("storeArraystring"));

        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION);
        // Robolectric only records the start, so it is replayed here on a real service instance.
        Robolectric.buildService(LocationService.class, started(LocationService.class)).create().startCommand(0, 1);
        shadowOf(locationManager()).simulateLocation(fix(12.9));
        shadowOf(Looper.getMainLooper()).idle();
        // The latitude broadcast reaches the activity, which toasts it: fix(12.9) gives "12.9".
        assertEquals("12.9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationHandsThePushTokenToThePage() {
        MainActivity activity = start(launcherIntent());
        Intent registration = started(RegistrationIntentService.class);
        // handleIntent runs the registration work synchronously, and idling delivers the
        // broadcasts it posted.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        // The page's token ends with ":GCM:" followed by the gcm_defaultSenderId resource.
        assertTrue(bridge.getApptoken().endsWith(":GCM:" + app.getString(R.string.gcm_defaultSenderId)));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "registrationComplete".equals(i.getAction())));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "TOKEN_FILTER".equals(i.getAction()) && app.getPackageName().equals(i.getPackage())));

        // Cleared first, so the next check sees only the start made by the instance-ID listener.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        assertNotNull(started(RegistrationIntentService.class));
    }

    @Test
    public void aTokenExtraIsToastedInsteadOfRegistering() {
        // A token extra is toasted as-is, and registration is skipped.
        start(launcherIntent().putExtra("token", "abc:GCM"));
        assertEquals("abc:GCM", ShadowToast.getTextOfLatestToast());
        assertNull(started(RegistrationIntentService.class));
    }

    @Test
    public void withoutPlayServicesTheErrorDialogShowsAndNothingRegisters() {
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        start(launcherIntent());
        // Without the package, the availability check fails and an error dialog is shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(RegistrationIntentService.class));
    }

    @Test
    public void asksForLocationAndConnectsTheApiClientWhileStarted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // The location request uses code 1, which the replies below must repeat.
        assertEquals(1, asked.requestCode);
        assertEquals(permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // An empty reply, as when the request is cancelled, still binds one service connection for
        // the API client.
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // pause then stop unbinds that connection again.
        controller.pause().stop();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void grantedLocationWithGpsOffOpensTheLocationSettings() {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = grantLocation();
        // With GPS off, granting starts an intent-sender request with code 7 that opens the
        // location settings screen.
        assertEquals(7, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void grantedLocationWithGpsOnAsksNothingMore() {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS on, no resolution is started.
        assertNull(shadowOf(grantLocation()).getLastIntentSenderRequest());
    }

    private MainActivity grantLocation() {
        MainActivity activity = start(launcherIntent());
        // The grant must exist in the app before the reply is replayed, or the activity's own
        // permission check would fail.
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1, new String[] {permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        return activity;
    }

    static Location fix(double latitude) {
        // A GPS-provider fix, so listeners registered for GPS receive it; only the latitude is
        // checked, and the longitude stays fixed.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(77.6);
        return fix;
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }
}
