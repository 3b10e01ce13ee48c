/*
 * While started with fine location granted, asks GPS for fixes at a 30-second minimum interval and
 * any distance, and broadcasts each latitude, as a string, to this app only. Without the
 * permission it stops at once, and onDestroy removes the same listener, ending updates.
 */
package com.valrerex.intyro;

import android.Manifest.permission;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

public class LocationService extends Service {

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Intent intent = new Intent("Hello World");
            intent.putExtra("Latitude", String.valueOf(location.getLatitude()));
            // Restricts delivery to receivers inside this app's package.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Logs the store list the starter passed; nothing else here reads it.
        Log.i("storeArrayData", intent.getStringExtra("storeArraystring"));
        if (a.b.d.b.b_2.a(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
        } else {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 0, locationListener);
        }
        // If the process is killed, the system won't recreate the service until a new start
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        locationManager().removeUpdates(locationListener);
        super.onDestroy();
    }

    private LocationManager locationManager() {
        return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
