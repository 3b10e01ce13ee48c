// Stand-in for Google Play services' Status: a status code and, where the user can mend it, its resolution.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class Status {

    private final int code;
    private final PendingIntent resolution;

    public Status(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    public int h() {
        return code;
    }

    /** Starts the resolution; its result comes to the activity's onActivityResult with requestCode. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Null resolution throws here; Status starts nothing then.
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
