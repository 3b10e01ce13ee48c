// Stand-in for Google Play services' ResultCallback (shrunken name com.google.android.gms.common.api.j).
package com.google.android.gms.common.api;

public interface j<R> {
    void a(R result);
}
