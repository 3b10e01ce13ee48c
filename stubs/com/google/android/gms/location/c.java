// Stand-in for Google Play services' LocationServices (shrunken name com.google.android.gms.location.c).
package com.google.android.gms.location;

import com.google.android.gms.common.api.a;

public class c {

    /** The location API. */
    public static final a c_3 = new a();

    /** The settings API. */
    public static final h d = new h();
}
