// Stand-in for the support library's ContextCompat (shrunken name a.b.d.b.b_2).
package a.b.d.b;

import android.content.Context;

public class b_2 {

    /** The permission's state for this app: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
