// Stand-in for Google Play services' PendingResult (shrunken name com.google.android.gms.common.api.g).
package com.google.android.gms.common.api;

public class g<R> {

    private final R result;

    public g(R result) {
        this.result = result;
    }

    /** Hands the result to the callback. */
    public void a(j<R> callback) {
        // Calls back at once on the caller's thread, unlike PendingResult, which delivers on the
        // main thread.
        callback.a(result);
    }
}
