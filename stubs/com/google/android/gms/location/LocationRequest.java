// Stand-in for Google Play services' LocationRequest: how precise and how often location updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Fields start at zero, unlike LocationRequest's defaults.
     */
    int priority;
    long interval;
    long fastestInterval;

    public static LocationRequest i() {
        return new LocationRequest();
    }

    /** Sets the priority. */
    public LocationRequest b(int priority) {
        this.priority = priority;
        return this;
    }

    /** Sets the interval in milliseconds. */
    public LocationRequest b(long interval) {
        this.interval = interval;
        return this;
    }

    /** Sets the fastest interval in milliseconds. */
    public LocationRequest a(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }
}
