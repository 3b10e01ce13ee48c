// Stand-in for Firebase JobDispatcher's GooglePlayDriver (shrunken name com.firebase.jobdispatcher.g):
// it runs jobs through the app's Context.
package com.firebase.jobdispatcher;

import android.content.Context;

public class g {

    final Context context;

    public g(Context context) {
        this.context = context;
    }
}
