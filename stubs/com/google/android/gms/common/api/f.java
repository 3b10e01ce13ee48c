// Stand-in for Google Play services' GoogleApiClient (shrunken name com.google.android.gms.common.api.f):
// connecting binds to Google Play services on the device, disconnecting unbinds.
package com.google.android.gms.common.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class f {

    public final Context context;
    private boolean connected;
    /**
     * Both callbacks are empty, so no connected or suspended event is reported, unlike
     * GoogleApiClient.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private f(Context context) {
        this.context = context;
    }

    /** Connects. */
    public void c() {
        if (!connected) {
            Intent intent = new Intent("com.google.android.gms.common.service.START").setPackage("com.google.android.gms");
            connected = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Disconnects. */
    public void d() {
        if (connected) {
            context.unbindService(connection);
            connected = false;
        }
    }

    /** GoogleApiClient.Builder. */
    public static class a_2 {

        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Adds an API: the stand-in connects to Google Play services as a whole, whatever its APIs. */
        public a_2 a(a api) {
            return this;
        }

        public f a() {
            return new f(context);
        }
    }
}
