// Stand-in for Google Play services' InstanceID (shrunken name com.google.android.gms.iid.a_2) and for Google's
// token server behind it: the token is made on the device from a random id kept in the app's preferences,
// the sender id and the scope.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class a_2 {

    private final SharedPreferences preferences;

    private a_2(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** The token for the sender and scope; a sender id that is not a number is refused, as the server does. */
    public String a(String senderId, String scope, Bundle options) throws IOException {
        if (!senderId.matches("[0-9]+")) {
            throw new IOException("INVALID_SENDER");
        }
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        // The options bundle is never read.
        return id + ":" + scope + ":" + senderId;
    }
}
