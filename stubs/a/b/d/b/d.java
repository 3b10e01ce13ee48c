// Stand-in for the support library's LocalBroadcastManager (shrunken name a.b.d.b.d):
// its broadcasts go to this app's package only.
package a.b.d.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class d {

    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    public static d a(Context context) {
        return new d(context.getApplicationContext());
    }

    /** Sends the broadcast to this app only. */
    public boolean a(Intent intent) {
        // Always true here; LocalBroadcastManager returns false when nothing matches.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        return true;
    }

    /** Unregisters the receiver; null is no receiver. */
    public void a(BroadcastReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
