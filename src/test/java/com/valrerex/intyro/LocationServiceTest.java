/*
 * Drives LocationService under Robolectric with three cases. A granted start turns a simulated GPS
 * fix into an app-only latitude broadcast, and destroy unregisters the listener. An ungranted
 * start stops itself. Starting MainActivity stops a LocationService that the ActivityManager
 * reports as running.
 */
package com.valrerex.intyro;

import static com.valrerex.intyro.MainActivityTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    private ServiceController<LocationService> startLocationService() {
        Intent intent = new Intent(app, LocationService.class).putExtra("storeArraystring", "[]");
        // create() then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1, as for a first start.
        return Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void eachFixIsBroadcastWithItsLatitudeUntilTheServiceIsDestroyed() {
        // Granted before the start, because onStartCommand checks the permission only once and
        // otherwise stops.
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION);
        ServiceController<LocationService> service = startLocationService();
        shadowOf(locationManager).simulateLocation(fix(12.97));
        // Runs pending main-thread work, so any posted listener callback has handled the fix
        // before the broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Takes the newest broadcast, the one the simulated fix produced.
        Intent hello = broadcasts.get(broadcasts.size() - 1);
        assertEquals("Hello World", hello.getAction());
        assertEquals("12.97", hello.getStringExtra("Latitude"));
        assertEquals(app.getPackageName(), hello.getPackage());

        service.destroy();
        // An empty listener set shows that onDestroy removed the listener that onStartCommand
        // registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutLocationPermissionItStops() {
        // No grant is made here, so the permission check fails and onStartCommand calls stopSelf.
        assertTrue(shadowOf(startLocationService().get()).isStoppedBySelf());
    }

    @Test
    public void aRunningLocationServiceIsStoppedAtMainActivitysNextStart() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LocationService.class);
        // Makes the ActivityManager report LocationService as running, so the activity started
        // next finds it and must stop it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Launch.start(Launch.launcherIntent());
        assertEquals(running.service, shadowOf(app).getNextStoppedService().getComponent());
    }
}
