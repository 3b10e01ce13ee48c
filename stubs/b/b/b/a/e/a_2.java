// Stand-in for Google Play services' AppIndex (shrunken name b.b.b.a.e.a_2): its API.
package b.b.b.a.e;

public class a_2 {
    public static final com.google.android.gms.common.api.a a = new com.google.android.gms.common.api.a();
}
