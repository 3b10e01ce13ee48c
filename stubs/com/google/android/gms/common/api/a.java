// Stand-in for Google Play services' Api (shrunken name com.google.android.gms.common.api.a):
// one of the APIs that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class a {
}
