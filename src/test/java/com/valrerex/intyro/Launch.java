// The app's start, not a test: `mvn -q test -Dtest=Launch [-DredirectURL=…]` starts MainActivity under Robolectric
// from the launcher intent that the manifest declares and prints the URL that its WebView loaded.
package com.valrerex.intyro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** The device's part: Google Play services' package is installed. */
    static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    /** The launcher intent that the manifest declares. */
    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry, so a manifest without one gives null here.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static MainActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, so the first page load has
        // already happened on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startTheApp() {
        // Must come before the start, or MainActivity shows the Play services error dialog and
        // registers nothing.
        installPlayServices();
        Intent intent = launcherIntent();
        // With no -DredirectURL given, the activity starts exactly as from the launcher.
        if (System.getProperty("redirectURL") != null) {
            intent.putExtra("redirectURL", System.getProperty("redirectURL"));
        }
        System.out.println(shadowOf(start(intent).webView).getLastLoadedUrl());
    }
}
