/*
 * Fetches an instance ID token for the sender id in R.string.gcm_defaultSenderId and broadcasts it
 * under action TOKEN_FILTER to MainActivity's tokenReceiver. The sentTokenToServer preference
 * records the outcome: any exception skips the broadcast and stores false.
 */
package com.valrerex.intyro;

import a.b.d.b.d;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.a_2;

public class RegistrationIntentService extends IntentService {


    private static final String[] GLOBAL = {"global"};

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            a_2 instanceID = a_2.a(getApplicationContext());
            String token = instanceID.a(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i("RegIntentService", "GCM Registration Token: " + token);
            broadcastToken(token);

            // True here only means the fetch and broadcast ran without throwing.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Log.d("RegIntentService", "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent after success and failure alike.
        d.a(this).a(registrationComplete);
    }

    private void broadcastToken(String fcmToken) {
        Log.i("RegIntentService", "GCM Registration test: " +fcmToken);
        Intent intent = new Intent("TOKEN_FILTER");
        intent.putExtra("tokenstring", fcmToken );
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(intent);
    }
}
