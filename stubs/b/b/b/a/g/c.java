// Stand-in for Google Play services' GoogleApiAvailability (shrunken name b.b.b.a.g.c):
// Play services are available when their package is installed on the device.
package b.b.b.a.g;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public class c {

    private static final c INSTANCE = new c();

    public static c b() {
        return INSTANCE;
    }

    /** ConnectionResult.SUCCESS when Google Play services' package is on the device, else SERVICE_MISSING. */
    public int a(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /** Whether the user can resolve the code: a missing Play services can be installed. */
    public boolean b(int code) {
        return code == ConnectionResult.SERVICE_MISSING;
    }

    public Dialog a(Activity activity, int code, int requestCode) {
        // Ignores code and requestCode: always one fixed message, unlike GoogleApiAvailability's
        // per-code dialog.
        return new AlertDialog.Builder(activity).setMessage("Google Play services is missing").create();
    }
}
