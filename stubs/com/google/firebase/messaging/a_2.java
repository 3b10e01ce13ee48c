// Stand-in for Firebase's RemoteMessage (shrunken name com.google.firebase.messaging.a_2):
// the sender is the intent's extra "from", the data its other string extras.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private final Intent intent;

    a_2(Intent intent) {
        this.intent = intent;
    }

    /** The sender. */
    public String i() {
        return intent.getStringExtra("from");
    }

    /** The data. */
    public Map<String, String> h() {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Only "from" is left out, whereas RemoteMessage also drops its google. and gcm.
                // keys.
                if (!key.equals("from") && extras.get(key) instanceof String) {
                    data.put(key, extras.getString(key));
                }
            }
        }
        return data;
    }
}
