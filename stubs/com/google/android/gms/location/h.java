// Stand-in for Google Play services' SettingsApi (shrunken name com.google.android.gms.location.h):
// it asks the device's LocationManager whether the provider that the requests need is on.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;

public class h {

    h() {
    }

    /** SUCCESS when every request's provider is on, else RESOLUTION_REQUIRED with the device's location settings. */
    public g<e> a(f client, d request) {
        Context context = client.context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The check runs at once on the caller's thread, whereas checkLocationSettings answers
        // asynchronously.
        for (LocationRequest each : request.requests) {
            String provider = each.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!manager.isProviderEnabled(provider)) {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return new g<>(new e(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, settings)));
            }
        }
        return new g<>(new e(new Status(LocationSettingsStatusCodes.SUCCESS, null)));
    }
}
