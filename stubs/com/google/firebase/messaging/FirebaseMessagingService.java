// Stand-in for Firebase's FirebaseMessagingService and the push host that feeds it: each intent that the service
// is started with is one push message, handled off the main thread.
package com.google.firebase.messaging;

import android.app.IntentService;
import android.content.Intent;

public class FirebaseMessagingService extends IntentService {

    public FirebaseMessagingService() {
        super("FirebaseMessagingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        a(new a_2(intent));
    }

    /** A push message came. */
    public void a(a_2 message) {
    }
}
