// Stand-in for the support library's ActivityCompat (shrunken name a.b.d.a.a_2).
package a.b.d.a;

import android.app.Activity;

public class a_2 {

    /** Whether the app should show the user why it asks for the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks the user for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
