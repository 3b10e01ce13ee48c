// Stand-in for Google Play services' LocationSettingsResult (shrunken name com.google.android.gms.location.e).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public class e {

    private final Status status;

    e(Status status) {
        this.status = status;
    }

    public Status a() {
        return status;
    }
}
