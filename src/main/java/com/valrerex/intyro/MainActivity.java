/*
 * Hosts the shop website in a full-screen WebView and links it to native features: push-token
 * registration, location settings and a background location service. onCreate picks the first page
 * (app_url, or a redirectURL extra that MyFCMService puts on its notification intent). It then
 * wires JsBridge and PageWebClient, starts RegistrationIntentService when no token extra is
 * present, builds apiClient and requests fine location. Page scripts drive the rest through
 * JsBridge: allStoreLocations hands the store list to LocationService, and getApptoken returns the
 * token that tokenReceiver kept from RegistrationIntentService's broadcast. PageWebClient switches
 * the progress bar, WebView and no-network image around the shared loadFailed flag, which only the
 * retry tap and swipe refresh clear.
 */
package com.valrerex.intyro;

import a.b.d.a.a_2;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.d;
import android.util.Log;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.j;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.e;

import org.json.JSONArray;

public class MainActivity extends d{

    /**
     * Base address read from R.string.app_url in onCreate; onBackPressed compares the current page
     * with it, and redirect paths are appended to it.
     */
    String appUrl = "";

    /**
     * Inside the site, history goes back one page, except from any URL containing "category" or
     * "orderConfirm", which jumps straight to appUrl instead. On appUrl, or with no history,
     * leaving takes two presses within 2000 ms: the first sets backPressedOnce and shows a toast,
     * the delayed runnable clears the flag after 2000 ms, and only a second press before then
     * reaches super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack() && !webView.getUrl().toString().equals(appUrl)) {
            if(webView.getUrl().toString().contains("category") || webView.getUrl().toString().contains("orderConfirm"))
            {
                webView.loadUrl(appUrl);
            }
            else
            {
                webView.goBack();
            }
        }
        else
        {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Tap Again to Exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce=false;
                }
            }, 2000);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appUrl = getResources().getString(R.string.app_url);
        setContentView(R.layout.activity_main);
        Bundle extras = getIntent().getExtras();



        // A LocationService left running is stopped at launch; it starts again only when the page
        // calls allStoreLocations on the bridge.
        if (isServiceRunning(LocationService.class)) {
            stopService(new Intent(this, LocationService.class));

        }

        noNetworkImage = findViewById(R.id.nonetwork);
        progressBar = findViewById(R.id.progress);
        // Tints the spinner with colorPrimary using MULTIPLY.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.MULTIPLY);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the whole default user agent with this fixed string.
        webView.getSettings().setUserAgentString("mobile-webview");


        // The extra takes three forms. A full http(s) URL loads only when its host equals appUrl's
        // host or ends with "." plus that host: with app host shop.example, m.shop.example passes
        // while othershop.example falls back to appUrl, because the added leading dot blocks bare
        // suffix matches. A "#!/" path has every "#!/" removed and is appended, so "#!/cart" loads
        // appUrl + "cart"; anything else is appended as is.
        if(extras !=null && extras.get("redirectURL") != null)
        {
            // A page of another site would get the bridge: only the shop's own pages load
            if(extras.get("redirectURL").toString().trim().startsWith("http"))
                webView.loadUrl(("." + Uri.parse(extras.get("redirectURL").toString().trim()).getHost()).endsWith("." + Uri.parse(appUrl).getHost()) ? extras.get("redirectURL").toString().trim() : appUrl);
            else if(extras.get("redirectURL").toString().trim().startsWith("#!/")){
                Log.i("#!/" , "starts");
                webView.loadUrl(appUrl + extras.get("redirectURL").toString().trim().replaceAll("#!/", ""));
                Log.i("#!/" , "starts" + appUrl + extras.get("redirectURL").toString().trim().replaceAll("#!/", ""));
            }
            else
            {
                webView.loadUrl(appUrl + extras.get("redirectURL").toString().trim());
                Log.i("#!/" , "newstarts" + appUrl + extras.get("redirectURL").toString().trim());
            }

        }
        else {
            webView.loadUrl(appUrl);
        }
        // Exposes JsBridge to page scripts under the name Android, so a page calls
        // Android.getApptoken() and the other bridge methods.
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.setWebViewClient(new PageWebClient());
        // Retry tap: clearing loadFailed before the reload lets onPageFinished show the WebView
        // again. swipeRefresh is assigned later in onCreate, before any tap can run.
        noNetworkImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                loadFailed = false;
                noNetworkImage.setVisibility(View.GONE);
                webView.reload();
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh = findViewById(R.id.swipeContainer);
        // Swipe-to-refresh does the same as the retry tap and stops the spinner at once rather
        // than when the page ends.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.j() {
            @Override
            public void a() {
                noNetworkImage.setVisibility(View.GONE);
                loadFailed = false;
                webView.reload();
                swipeRefresh.setRefreshing(false);

            }
        });

        // Registered before RegistrationIntentService starts, so its TOKEN_FILTER broadcast finds
        // tokenReceiver.
        registerTokenReceiver();

        Bundle data = getIntent().getExtras();
        Log.i("MainActivity", "GCM : "+data);

        // A "token" extra is only shown as a toast; with no extras, or no token extra,
        // RegistrationIntentService starts, but only if checkPlayServices() returns true.
        if(data != null) {
            if(data.getString("token") !=null){
                String token = data.getString("token");
                Log.i("MainActivity", "GCM Registration: " + token);
                Toast.makeText(this, token, Toast.LENGTH_SHORT).show();
            }
            else
            {
                if (checkPlayServices()) {
                    Intent intent = new Intent(this, RegistrationIntentService.class);
                    startService(intent);
                }
            }
        } else {
            if (checkPlayServices()) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }
        }


        f.a_2 builder;
        builder = new f.a_2(this)
                .a(b.b.b.a.e.a_2.a)
                .a(com.google.android.gms.location.c.c_3);
        // apiClient is used later by checkLocationSettings, onStart and onStop.
        apiClient = builder.a();
        // Type 1 is the code that onRequestPermissionsResult answers with checkLocationSettings().
        requestPermission(permission.ACCESS_FINE_LOCATION, 1);
    }

    /**
     * Does nothing when the check already returns PERMISSION_GRANTED; otherwise both branches make
     * the same call, passing the permission and type on unchanged.
     */
    private void requestPermission(String permission, final Integer type) {
        int location_permission = a.b.d.b.b_2.a(this, permission);
        if (location_permission != PackageManager.PERMISSION_GRANTED) {
            if (a_2.a(this, permission)) {
                a_2.a(this, new String[]{permission}, type);
            }else {
                a_2.a(this, new String[]{permission}, type);
            }
        }
    }

    /**
     * Scans every running service (Integer.MAX_VALUE is the list cap) and returns true on the
     * first whose class name equals serviceClass's name.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    ProgressBar progressBar;
    ImageView noNetworkImage;
    SwipeRefreshLayout swipeRefresh;
    WebView webView;
    String currentUrl;
    /**
     * Set by onReceivedError and read by onPageFinished to keep the WebView hidden; only the retry
     * tap and swipe refresh reset it.
     */
    Boolean loadFailed = false;
    /**
     * Written by tokenReceiver and returned by JsBridge.getApptoken; stays empty until a
     * TOKEN_FILTER broadcast arrives.
     */
    String fcmToken = "";
    /**
     * Store list text from the page, forwarded to LocationService as the storeArraystring extra.
     */
    String storeArray = "";


    /**
     * Prevents registering twice; onPause clears it, so each onResume registers tokenReceiver
     * again.
     */
    private boolean receiverRegistered;
    private void registerTokenReceiver() {
        if (!receiverRegistered) {
            // Registering BroadcastReceiver
            getApplicationContext().registerReceiver(tokenReceiver, new IntentFilter("TOKEN_FILTER"));

            receiverRegistered = true;
        }
    }
    /**
     * Receives RegistrationIntentService's TOKEN_FILTER broadcast and keeps its tokenstring extra
     * for the page.
     */
    private final BroadcastReceiver tokenReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("MainActivity", "FCM Registration: ");
            Bundle data = intent.getExtras();
            fcmToken = data.getString("tokenstring");
            Log.i("MainActivity", "FCM Registration: " + fcmToken);
        }
    };


    /**
     * Registered in startLocationService for action "Hello World"; shows the Latitude extra as a
     * toast.
     */
    private final BroadcastReceiver helloReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("MainActivity", "FCM Registration: ");
            Bundle data = intent.getExtras();
            Toast.makeText(context,data.getString("Latitude"),Toast.LENGTH_SHORT).show();
        }
    };



    JSONArray storeArrayData = new JSONArray();
    public class JsBridge
    {
        Context context;
        JsBridge(Context context)
        {
            this.context = context;
        }
        /**
         * Each call overwrites storeArray and starts LocationService again with the new list.
         */
        @JavascriptInterface
        public void allStoreLocations(String storearray)
        {
            storeArray = storearray;
            Log.i("storeArrayData" , storeArray);
            startLocationService();
        }


        @JavascriptInterface
        public void showToast(String message)
        {
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
        /**
         * Returns an empty string until a token broadcast has arrived.
         */
        @JavascriptInterface
        public String getApptoken()
        {
            return fcmToken;
        }
    }


    /**
     * Sends storeArray as the storeArraystring extra, then registers helloReceiver; each call
     * registers it again.
     */
    public void startLocationService()
    {
        Intent startIntent = new Intent(this, LocationService.class);
        startIntent.putExtra("storeArraystring" , storeArray);
        this.startService(startIntent);
        getApplicationContext().registerReceiver(helloReceiver, new IntentFilter("Hello World"));
    }

    @Override
    protected void onPause() {
        a.b.d.b.d.a(this).a(localReceiver);

        // Cleared so that registerTokenReceiver in onResume registers again.
        receiverRegistered = false;
        super.onPause();
    }

    private BroadcastReceiver localReceiver;

    /**
     * The grant is checked again for permissions[0] with the same call that requestPermission
     * compares against PERMISSION_GRANTED, not read from grantResults, and an empty permissions
     * array skips everything. Code 1 checks location settings, 4 opens the gallery picker with
     * result code 11, 5 opens the camera with 12, and 2 and 3 do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length > 0 && a.b.d.b.b_2.a(this,permissions[0])==PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    checkLocationSettings();
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto , 11);
                    break;
                case 5:
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // No app can handle image capture, so returning here avoids starting an
                    // activity that cannot resolve.
                    if (takePicture.resolveActivity(getPackageManager()) == null) {
                        return;
                    }
                    startActivityForResult(takePicture, 12);
                    break;
            }
        }
    }

    LocationRequest locationRequest;
    com.google.android.gms.common.api.g<e> locationResult;
    f apiClient;

    /**
     * Fills locationRequest with the values below, adds it to a settings builder and passes the
     * result with apiClient to com.google.android.gms.location.c.d.a; the answer arrives in the
     * callback.
     */
    private void checkLocationSettings() {
        locationRequest = LocationRequest.i();
        locationRequest.b(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.b(30000L);
        locationRequest.a(5000L);

        com.google.android.gms.location.d.a_2 builder = new com.google.android.gms.location.d.a_2();
        builder.a(locationRequest);
        builder.a(true);
        locationResult = com.google.android.gms.location.c.d.a(apiClient, builder.a());
        locationResult.a(new j<e>() {
            @Override
            public void a(e result) {
                final Status status = result.a();
                // Only RESOLUTION_REQUIRED acts, calling status.a with this activity and
                // resolutionRequestCode 7; SUCCESS and any other code do nothing, and a
                // SendIntentException is ignored.
                switch (status.h()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.a(MainActivity.this, resolutionRequestCode);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                        break;
                }
            }
        });

    }

    /**
     * apiClient is built in onCreate, which always runs before onStart, so it is set here.
     */
    @Override
    public void onStart() {
        super.onStart();
        apiClient.c();
    }

    @Override
    public void onStop() {
        super.onStop();
        apiClient.d();
    }

    static final Integer resolutionRequestCode = 7;
    /**
     * Returns true only when the check yields ConnectionResult.SUCCESS. Otherwise one branch calls
     * show() on what apiAvailability.a builds from resultCode and 9000, and the other logs and
     * finishes the activity; both return false, so no registration service starts.
     */
    private boolean checkPlayServices() {
        b.b.b.a.g.c apiAvailability = b.b.b.a.g.c.b();
        int resultCode = apiAvailability.a(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.b(resultCode)) {
                apiAvailability.a(this, resultCode, 9000).show();
            } else {
                Log.i("MainActivity", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }


    /**
     * Set by the first back press on the exit path and cleared 2000 ms later.
     */
    boolean backPressedOnce = false;
    /**
     * onPageStarted hides the WebView behind the progress bar; onPageFinished records currentUrl
     * and hides the bar; onReceivedError swaps in the no-network image.
     */
    public class PageWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("thsi url " + url);
            currentUrl = url;
            // A failed load still ends in onPageFinished, so this check keeps the no-network image
            // showing in place of the error page.
            if (!loadFailed) {
                webView.setVisibility(View.VISIBLE);
                noNetworkImage.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

        }


        public void onReceivedError(WebView view, int errorCode,
                                    String message,
                                    String failingUrl) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            // Stays true until the retry tap or swipe refresh, so later onPageFinished calls keep
            // the WebView hidden.
            loadFailed = true;
            view.setVisibility(View.GONE);
            noNetworkImage.setVisibility(View.VISIBLE);
        }

        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            System.out.println("Entered into onReceivedHttpAuthRequest");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("Url" + url);
            try {
                // Known hosts and their subdomains (a payment host under its own domain) stay in the WebView; everything else opens in an external app
                if (url != null && ((("." + Uri.parse(url).getHost()).endsWith(".shop.example") || (("." + Uri.parse(url).getHost()).endsWith(".dealers.shop.example") || (("." + Uri.parse(url).getHost()).endsWith(".platform.example") || Uri.parse(url).getHost().matches("(.+\\.)?(paypal|paytm|amazon|payu)(\\.com?)?\\.[a-z]+")))))) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                // Reached when the URL has no host, as with mailto: or tel: links: "." + null
                // becomes ".null", then getHost().matches throws, and the link still opens
                // externally.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }
        }
    }



    /**
     * Registers tokenReceiver again after onPause cleared receiverRegistered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerTokenReceiver();
    }
}
